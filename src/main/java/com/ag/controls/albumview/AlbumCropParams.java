/*
 * Bundles the open parameters with the source image path so the crop screen can receive both as a
 * single Intent extra. writeToParcel and the Parcel constructor must keep the same order, with the
 * nested params first and then the path.
 */
package com.ag.controls.albumview;

import android.os.Parcel;
import android.os.Parcelable;

public class AlbumCropParams implements Parcelable {
    public AlbumOpenParams mOpenParams;
    public String mImagePath;

    public AlbumCropParams(AlbumOpenParams mOpenParams, String mImagePath) {
        this.mOpenParams = mOpenParams;
        this.mImagePath = mImagePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mOpenParams, flags);
        dest.writeString(this.mImagePath);
    }

    protected AlbumCropParams(Parcel in) {
        // writeParcelable stores the class name, and this class loader lets the nested
        // AlbumOpenParams be rebuilt from it.
        this.mOpenParams = in.readParcelable(AlbumOpenParams.class.getClassLoader());
        this.mImagePath = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild the params when the crop screen reads its extra.
     */
    public static final Parcelable.Creator<AlbumCropParams> CREATOR = new Parcelable.Creator<AlbumCropParams>() {
        @Override
        public AlbumCropParams createFromParcel(Parcel source) {
            return new AlbumCropParams(source);
        }

        @Override
        public AlbumCropParams[] newArray(int size) {
            return new AlbumCropParams[size];
        }
    };
}
