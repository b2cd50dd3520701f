/*
 * Holds album folder data that callers set. The display name is derived from the directory path
 * and cannot be set on its own.
 */
package com.ag.controls.albumview;

/**
 * 相册文件夹：路径、名称（路径的最后一段）、第一张图片和图片数量；isAllImages为"所有图片"这一虚拟文件夹
 */
public class ImageFolder {
    private String dir;
    private String name;
    private String firstImagePath;
    private int count;
    private boolean allImages;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
        // The name is the text after the last '/': "/sdcard/DCIM/Camera" gives "Camera". A path
        // with no '/' gives the whole string, and a path ending in '/' gives "".
        this.name = dir.substring(dir.lastIndexOf('/') + 1);
    }

    public String getName() {
        return name;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isAllImages() {
        return allImages;
    }

    public void setAllImages(boolean allImages) {
        this.allImages = allImages;
    }
}
