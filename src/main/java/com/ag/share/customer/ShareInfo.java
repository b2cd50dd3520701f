/*
 * A mutable holder, filled through setters before it is passed to AGShare.showOnekeyshare. AGShare
 * reads the context, app name, icon id, platform, title, content, image URL and link. The
 * remaining fields are stored through their setters only.
 */
package com.ag.share.customer;

import android.content.Context;

import com.ag.share.OnekeyShareTheme;

/**
 * 分享信息: what AGShare.showOnekeyshare shares and how its panel looks.
 */
public class ShareInfo {

    /**
     * Used to build AGShare's picker dialog and its result toasts.
     */
    private Context context;
    private String appName;
    /**
     * A drawable resource id. It is shown as the dialog icon only when hasTopTitle is true.
     */
    private int iconId;
    private String code;
    /**
     * A ShareSDK platform name, such as Wechat.NAME. If null or empty, AGShare shows the picker;
     * any other value is shared to directly.
     */
    private String platform;
    /**
     * Copied into ShareParams.setTitle.
     */
    private String shareTitle;
    /**
     * Copied into ShareParams.setText.
     */
    private String content;
    /**
     * Copied into ShareParams.setImageUrl.
     */
    private String imgUrl;
    /**
     * Copied into ShareParams.setUrl.
     */
    private String url;
    private String webUrl;
    private String musicUrl;
    private boolean silent;
    private OnekeyShareTheme shareTheme;
    private boolean wechatTitleToContent;
    private boolean hasButton;
    /**
     * When true, the picker dialog gets appName as its title and iconId as its icon.
     */
    private boolean hasTopTitle;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setShareTheme(OnekeyShareTheme shareTheme) {
        this.shareTheme = shareTheme;
    }

    public void setWechatTitleToContent(boolean wechatTitleToContent) {
        this.wechatTitleToContent = wechatTitleToContent;
    }

    public void setHasButton(boolean hasButton) {
        this.hasButton = hasButton;
    }

    public boolean isHasTopTitle() {
        return hasTopTitle;
    }

    public void setHasTopTitle(boolean hasTopTitle) {
        this.hasTopTitle = hasTopTitle;
    }
}
