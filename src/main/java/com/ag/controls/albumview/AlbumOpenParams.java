/*
 * Caller-set options for the album and crop screens, covering titles, button texts, top and bottom
 * bar styling, check icons, the crop mode and line color, and the save directory. It travels in
 * Intents as a Parcelable. In the int resource and color fields, zero means unset, and the crop
 * screen then keeps its defaults. writeToParcel and the Parcel constructor must read and write
 * every field in the same order and with the same types, so a new field has to be added at the
 * same position in both.
 */
package com.ag.controls.albumview;

import android.os.Parcel;
import android.os.Parcelable;

import com.isseiaoki.simplecropview.CropImageView;

public class AlbumOpenParams implements Parcelable {
    //----------------------外部可设置属性-------------------------

    public String mTitle;
    public String mSendBtnName;//发送图片按钮文字
    public int mMaxPage = 1;
    /**
     * The crop screen passes this straight to setCropMode, so by default the crop is square.
     */
    public CropImageView.CropMode mCropMode = CropImageView.CropMode.RATIO_1_1;

    //顶部样式
    public int mTopbarBackground;
    public int mTopbarBackImage;
    public int mTopbarTextColor;
    public int mTopbarShortImage;

    //图片选中状态图标
    public int mItemCheckedImage;
    public int mItemUnCheckedImage;

    public int mBottomBackground;
    public int mBottomTextColor;
    public int mBottomButtonBackground;
    public String mBottomButtonName = "发送";
    public int mBottomCheckBoxBackground;

    public boolean mShowGrayLine = true;
    public boolean mCropImage;
    /**
     * Stays zero unless set, and the crop screen applies it even then, unlike the zero-checked top
     * bar fields.
     */
    public int mCropLineColor;

    /**
     * Names a directory relative to the external storage root, and cropped images are saved there.
     * Only one missing level is created, so a nested name needs its parent to exist already.
     */
    public String mDir = "AlbumTest";

    //----------------------外部可设置属性-------------------------


    public AlbumOpenParams() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mTitle);
        dest.writeString(this.mSendBtnName);
        dest.writeInt(this.mMaxPage);
        // The enum is written as its ordinal, with -1 standing for null, so both ends depend on
        // the same CropMode constant order.
        dest.writeInt(this.mCropMode == null ? -1 : this.mCropMode.ordinal());
        dest.writeInt(this.mTopbarBackground);
        dest.writeInt(this.mTopbarBackImage);
        dest.writeInt(this.mTopbarTextColor);
        dest.writeInt(this.mTopbarShortImage);
        dest.writeInt(this.mItemCheckedImage);
        dest.writeInt(this.mItemUnCheckedImage);
        dest.writeInt(this.mBottomBackground);
        dest.writeInt(this.mBottomTextColor);
        dest.writeInt(this.mBottomButtonBackground);
        dest.writeString(this.mBottomButtonName);
        dest.writeInt(this.mBottomCheckBoxBackground);
        // Each boolean takes one byte, and it is read back as true for any non-zero value.
        dest.writeByte(this.mShowGrayLine ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mCropImage ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mCropLineColor);
        dest.writeString(this.mDir);
    }

    protected AlbumOpenParams(Parcel in) {
        this.mTitle = in.readString();
        this.mSendBtnName = in.readString();
        this.mMaxPage = in.readInt();
        int tmpMCropMode = in.readInt();
        // -1 restores null, and any other value indexes values(), so 0 gives the first CropMode
        // constant.
        this.mCropMode = tmpMCropMode == -1 ? null : CropImageView.CropMode.values()[tmpMCropMode];
        this.mTopbarBackground = in.readInt();
        this.mTopbarBackImage = in.readInt();
        this.mTopbarTextColor = in.readInt();
        this.mTopbarShortImage = in.readInt();
        this.mItemCheckedImage = in.readInt();
        this.mItemUnCheckedImage = in.readInt();
        this.mBottomBackground = in.readInt();
        this.mBottomTextColor = in.readInt();
        this.mBottomButtonBackground = in.readInt();
        this.mBottomButtonName = in.readString();
        this.mBottomCheckBoxBackground = in.readInt();
        this.mShowGrayLine = in.readByte() != 0;
        this.mCropImage = in.readByte() != 0;
        this.mCropLineColor = in.readInt();
        this.mDir = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild these params from an Intent extra or from the nested read in
     * AlbumCropParams.
     */
    public static final Parcelable.Creator<AlbumOpenParams> CREATOR = new Parcelable.Creator<AlbumOpenParams>() {
        @Override
        public AlbumOpenParams createFromParcel(Parcel source) {
            return new AlbumOpenParams(source);
        }

        @Override
        public AlbumOpenParams[] newArray(int size) {
            return new AlbumOpenParams[size];
        }
    };
}
