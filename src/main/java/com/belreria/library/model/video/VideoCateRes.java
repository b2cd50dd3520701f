/*
 * Read-only id and name pair that travels between Android components as a Parcelable.
 * writeToParcel sends the int id and then the name string, and the Parcel constructor reads them
 * back in that order through CREATOR.
 */
package com.belreria.library.model.video;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoCateRes implements Parcelable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    public VideoCateRes() {
    }

    protected VideoCateRes(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor; newArray returns an array of the
     * given size filled with nulls.
     */
    public static final Creator<VideoCateRes> CREATOR = new Creator<VideoCateRes>() {
        @Override
        public VideoCateRes createFromParcel(Parcel source) {
            return new VideoCateRes(source);
        }

        @Override
        public VideoCateRes[] newArray(int size) {
            return new VideoCateRes[size];
        }
    };
}
