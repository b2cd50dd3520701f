/*
 * Parcelable bundle of the image paths to preview, the starting index and the styling options,
 * carried in the Intent by AlbumPreviewActivity.showActivity. writeToParcel and the Parcel
 * constructor write and read the three fields in the same order, and CREATOR lets the receiving
 * side rebuild the object.
 */
package com.ag.controls.albumview;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AlbumPreviewParams implements Parcelable {

    /**
     * 预览图片的本地地址列表
     */
    public List<String> mChoiseImgs;
    /**
     * 一开始显示的哪一张图片
     */
    public int mCurrentPosition;
    /**
     * 打开字段体
     */
    public AlbumOpenParams mOpenParams;

    /**
     * @param choiseImgs      预览图片的本地地址列表
     * @param currentPosition 一开始显示的哪一张图片
     * @param openParams      打开字段体
     */
    public AlbumPreviewParams(List<String> choiseImgs, int currentPosition, AlbumOpenParams openParams) {
        super();
        this.mChoiseImgs = choiseImgs;
        this.mCurrentPosition = currentPosition;
        this.mOpenParams = openParams;
    }

    public List<String> getChoiseImgs() {
        return mChoiseImgs;
    }

    public void setChoiseImgs(List<String> choiseImgs) {
        this.mChoiseImgs = choiseImgs;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.mCurrentPosition = currentPosition;
    }

    public AlbumOpenParams getOpenParams() {
        return mOpenParams;
    }

    public void setOpenParams(AlbumOpenParams openParams) {
        this.mOpenParams = openParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is string list, int, then nested Parcelable; the Parcel constructor reads in
        // exactly this order, so adding a field means changing both places.
        dest.writeStringList(this.mChoiseImgs);
        dest.writeInt(this.mCurrentPosition);
        dest.writeParcelable(this.mOpenParams, flags);
    }

    /**
     * Leaves the list and the open params null and the position 0.
     */
    public AlbumPreviewParams() {
    }

    protected AlbumPreviewParams(Parcel in) {
        this.mChoiseImgs = in.createStringArrayList();
        this.mCurrentPosition = in.readInt();
        // AlbumOpenParams' class loader is needed to find its CREATOR when reading the nested
        // object.
        this.mOpenParams = in.readParcelable(AlbumOpenParams.class.getClassLoader());
    }

    /**
     * getParcelableExtra uses this to rebuild the object on the receiving side.
     */
    public static final Parcelable.Creator<AlbumPreviewParams> CREATOR = new Parcelable.Creator<AlbumPreviewParams>() {
        @Override
        public AlbumPreviewParams createFromParcel(Parcel source) {
            return new AlbumPreviewParams(source);
        }

        @Override
        public AlbumPreviewParams[] newArray(int size) {
            return new AlbumPreviewParams[size];
        }
    };
}
