/*
 * Plain holder of six strings describing one share: title, content, image and url have getters and
 * setters, while platform and musicDataUrl have getters only, so they stay null unless set from
 * outside the class.
 */
package com.belreria.library.model.common;

/**
 * What AppHelper.share hands to the share panel.
 */
public class AppShareReq {

    private String title;
    private String content;
    private String image;
    private String url;
    private String platform;
    private String musicDataUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPlatform() {
        return platform;
    }

    public String getMusicDataUrl() {
        return musicDataUrl;
    }
}
