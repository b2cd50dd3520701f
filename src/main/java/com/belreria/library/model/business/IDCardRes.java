/*
 * Holds a list of ServerCateRes.ImgBean images plus two strings. The object is parceled as the
 * typed list followed by the two strings, and the protected constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.belreria.library.model.business;

import android.os.Parcel;
import android.os.Parcelable;

import com.belreria.library.model.server.ServerCateRes;

import java.util.List;

public class IDCardRes implements Parcelable {

    private List<ServerCateRes.ImgBean> ID_card_file_src;
    private String ID_name;
    private String ID_code;

    public List<ServerCateRes.ImgBean> getID_card_file_src() {
        return ID_card_file_src;
    }

    public void setID_card_file_src(List<ServerCateRes.ImgBean> ID_card_file_src) {
        this.ID_card_file_src = ID_card_file_src;
    }

    public String getID_name() {
        return ID_name;
    }

    public void setID_name(String ID_name) {
        this.ID_name = ID_name;
    }

    public String getID_code() {
        return ID_code;
    }

    public void setID_code(String ID_code) {
        this.ID_code = ID_code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written first, so the constructor reads it with createTypedArrayList before
        // the strings. A null list round-trips as null.
        dest.writeTypedList(this.ID_card_file_src);
        dest.writeString(this.ID_name);
        dest.writeString(this.ID_code);
    }

    public IDCardRes() {
    }

    /**
     * Reads in the write order: the list, then ID_name, then ID_code. Both values are strings, so
     * swapping the two reads would exchange their values without any error.
     */
    protected IDCardRes(Parcel in) {
        this.ID_card_file_src = in.createTypedArrayList(ServerCateRes.ImgBean.CREATOR);
        this.ID_name = in.readString();
        this.ID_code = in.readString();
    }

    public static final Parcelable.Creator<IDCardRes> CREATOR = new Parcelable.Creator<IDCardRes>() {
        @Override
        public IDCardRes createFromParcel(Parcel source) {
            return new IDCardRes(source);
        }

        @Override
        public IDCardRes[] newArray(int size) {
            return new IDCardRes[size];
        }
    };
}
