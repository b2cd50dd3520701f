/*
 * Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so a parcelled instance comes back as a new object without state.
 */
package com.belreria.library.model.server;

import android.os.Parcel;
import android.os.Parcelable;

public class ServerUnitRes implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public ServerUnitRes() {
    }

    protected ServerUnitRes(Parcel in) {
    }

    /**
     * newArray returns an array of the given size filled with null.
     */
    public static final Creator<ServerUnitRes> CREATOR = new Creator<ServerUnitRes>() {
        @Override
        public ServerUnitRes createFromParcel(Parcel source) {
            return new ServerUnitRes(source);
        }

        @Override
        public ServerUnitRes[] newArray(int size) {
            return new ServerUnitRes[size];
        }
    };
}
