/*
 * Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so an instance passed through a Parcel comes back as a new, empty object.
 */
package com.belreria.library.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageSrcRes implements Parcelable {

    @Override
    public int describeContents() {
        // Returns 0 because nothing is written, so no file descriptor is either.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public ImageSrcRes() {
    }

    protected ImageSrcRes(Parcel in) {
    }

    public static final Creator<ImageSrcRes> CREATOR = new Creator<ImageSrcRes>() {
        @Override
        public ImageSrcRes createFromParcel(Parcel source) {
            return new ImageSrcRes(source);
        }

        @Override
        public ImageSrcRes[] newArray(int size) {
            return new ImageSrcRes[size];
        }
    };
}
