/*
 * Parcelable bundle of page settings with public fields: a url, a title, inline html, a list of
 * CookieInfo pairs and three boolean flags. The two-argument constructor sets only url and title;
 * everything else stays null or false until assigned directly.
 */
package com.belreria.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * What WebViewActivity shows: a url, or else html, under a title.
 */
public class WebViewParams implements Parcelable {

    public String url;
    public String title;
    public String html;
    public List<CookieInfo> cookies;
    public boolean mVideo;
    public boolean mShowBackView;
    public boolean mCanLoadCache;

    public WebViewParams() {
    }

    public WebViewParams(String url, String title) {
        this.url = url;
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.title);
        dest.writeString(this.html);
        // cookies go through writeTypedList, and the Parcel constructor rebuilds them with
        // CookieInfo.CREATOR; a null list comes back as null.
        dest.writeTypedList(this.cookies);
        // Each flag takes one byte, 1 for true and 0 for false, in the same order it is read back;
        // with mVideo true, 1 is written and read as 1 != 0, so true.
        dest.writeByte(this.mVideo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mShowBackView ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mCanLoadCache ? (byte) 1 : (byte) 0);
    }

    protected WebViewParams(Parcel in) {
        this.url = in.readString();
        this.title = in.readString();
        this.html = in.readString();
        this.cookies = in.createTypedArrayList(CookieInfo.CREATOR);
        this.mVideo = in.readByte() != 0;
        this.mShowBackView = in.readByte() != 0;
        this.mCanLoadCache = in.readByte() != 0;
    }

    public static final Creator<WebViewParams> CREATOR = new Creator<WebViewParams>() {
        @Override
        public WebViewParams createFromParcel(Parcel source) {
            return new WebViewParams(source);
        }

        @Override
        public WebViewParams[] newArray(int size) {
            return new WebViewParams[size];
        }
    };
}
