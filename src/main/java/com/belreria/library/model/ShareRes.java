/*
 * Read-only Parcelable holding four share strings: title, content, image and url. Only getters
 * expose them, and the Parcel constructor is the one path here that assigns them, reading back
 * what writeToParcel wrote.
 */
package com.belreria.library.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareRes implements Parcelable {

    private String share_title;
    private String share_content;
    private String share_img;
    private String share_url;

    public String getShare_title() {
        return share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getShare_url() {
        return share_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order title, content, img, url; the Parcel constructor reads in the same
        // order, so reordering either side swaps values between fields.
        dest.writeString(this.share_title);
        dest.writeString(this.share_content);
        dest.writeString(this.share_img);
        dest.writeString(this.share_url);
    }

    /**
     * Leaves every field null.
     */
    public ShareRes() {
    }

    protected ShareRes(Parcel in) {
        this.share_title = in.readString();
        this.share_content = in.readString();
        this.share_img = in.readString();
        this.share_url = in.readString();
    }

    public static final Creator<ShareRes> CREATOR = new Creator<ShareRes>() {
        @Override
        public ShareRes createFromParcel(Parcel source) {
            return new ShareRes(source);
        }

        @Override
        public ShareRes[] newArray(int size) {
            return new ShareRes[size];
        }
    };
}
