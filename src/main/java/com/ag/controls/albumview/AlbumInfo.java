/*
 * Holds one scan result as filled by AlbumHelper.getAlbumInfo. It contains every image path newest
 * first and the folder list with the "all images" entry at index 0. It also holds a total that
 * adds up folder counts from disk, so it can differ from the size of the path list.
 */
package com.ag.controls.albumview;

import java.io.Serializable;
import java.util.List;

public class AlbumInfo implements Serializable {
    private List<String> allImgs; //所有的图片
    private List<ImageFolder> allImageFolders; //相册
    private int totalCount;//图片总个数

    public List<String> getAllImgs() {
        return allImgs;
    }

    public void setAllImgs(List<String> allImgs) {
        this.allImgs = allImgs;
    }

    public List<ImageFolder> getAllImageFolders() {
        return allImageFolders;
    }

    public void setAllImageFolders(List<ImageFolder> allImageFolders) {
        this.allImageFolders = allImageFolders;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

}
