/*
 * Holds what BaseAdapterHelper.setImageUrl needs: a URL in two parts, a root and a path, plus
 * resource ids for the loading image and the failure image.
 */
package com.ag.controls.customview;

/**
 * 网络（或本地file://）图片的加载参数
 */
public class NetImageParam {
    private String rootUrl;
    private String imgUrl;
    private int defaultImg;
    private int defaultLoadBG;

    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getDefaultImg() {
        return defaultImg;
    }

    public void setDefaultImg(int defaultImg) {
        this.defaultImg = defaultImg;
    }

    public int getDefaultLoadBG() {
        return defaultLoadBG;
    }

    public void setDefaultLoadBG(int defaultLoadBG) {
        this.defaultLoadBG = defaultLoadBG;
    }

    public String getFullUrl() {
        return (rootUrl == null ? "" : rootUrl) + (imgUrl == null ? "" : imgUrl);
    }
}
