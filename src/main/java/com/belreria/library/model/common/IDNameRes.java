/*
 * Parcelable with no fields: nothing is written and nothing read, so passing an instance through a
 * Parcel yields a new object with no state.
 */
package com.belreria.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public class IDNameRes implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public IDNameRes() {
    }

    protected IDNameRes(Parcel in) {
    }

    /**
     * createFromParcel consumes no bytes, matching writeToParcel writing none.
     */
    public static final Creator<IDNameRes> CREATOR = new Creator<IDNameRes>() {
        @Override
        public IDNameRes createFromParcel(Parcel source) {
            return new IDNameRes(source);
        }

        @Override
        public IDNameRes[] newArray(int size) {
            return new IDNameRes[size];
        }
    };
}
