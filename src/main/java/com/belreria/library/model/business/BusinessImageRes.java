/*
 * Wraps one list of ServerCateRes.ImgBean entries so it can be parcelled; the list is written with
 * writeTypedList and rebuilt with ImgBean.CREATOR.
 */
package com.belreria.library.model.business;

import android.os.Parcel;
import android.os.Parcelable;

import com.belreria.library.model.server.ServerCateRes;

import java.util.List;

public class BusinessImageRes implements Parcelable {


    private List<ServerCateRes.ImgBean> img_file_src;

    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public List<ServerCateRes.ImgBean> getImg_file_src() {
        return img_file_src;
    }

    public void setImg_file_src(List<ServerCateRes.ImgBean> img_file_src) {
        this.img_file_src = img_file_src;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.img_file_src);
    }

    public BusinessImageRes() {
    }

    protected BusinessImageRes(Parcel in) {
        // createTypedArrayList reads the element count written by writeTypedList and builds each
        // entry through ImgBean.CREATOR; a null list written out comes back as null, not as an
        // empty list.
        this.img_file_src = in.createTypedArrayList(ServerCateRes.ImgBean.CREATOR);
    }

    public static final Creator<BusinessImageRes> CREATOR = new Creator<BusinessImageRes>() {
        @Override
        public BusinessImageRes createFromParcel(Parcel source) {
            return new BusinessImageRes(source);
        }

        @Override
        public BusinessImageRes[] newArray(int size) {
            return new BusinessImageRes[size];
        }
    };
}
