/*
 * Holds a list of ServerCateRes.ImgBean images and four strings, with getters and setters, and
 * parcels them for passing between Android components. writeToParcel writes the typed list first
 * and then the four strings in a fixed order. The protected constructor, invoked through CREATOR,
 * reads them back in that same order, so the two methods must change together.
 */
package com.belreria.library.model.business;

import android.os.Parcel;
import android.os.Parcelable;

import com.belreria.library.model.server.ServerCateRes;

import java.util.List;

public class LicenceUploadRes implements Parcelable{

    private List<ServerCateRes.ImgBean> license_file_src;
    private String license_long;
    private String license_name;
    private String license_code;
    private String license_endtime;

    public List<ServerCateRes.ImgBean> getLicense_file_src() {
        return license_file_src;
    }

    public void setLicense_file_src(List<ServerCateRes.ImgBean> license_file_src) {
        this.license_file_src = license_file_src;
    }

    public String getLicense_long() {
        return license_long;
    }

    public void setLicense_long(String license_long) {
        this.license_long = license_long;
    }

    public String getLicense_name() {
        return license_name;
    }

    public void setLicense_name(String license_name) {
        this.license_name = license_name;
    }

    public String getLicense_code() {
        return license_code;
    }

    public void setLicense_code(String license_code) {
        this.license_code = license_code;
    }

    public String getLicense_endtime() {
        return license_endtime;
    }

    public void setLicense_endtime(String license_endtime) {
        this.license_endtime = license_endtime;
    }

    /**
     * Leaves all fields null until the setters fill them.
     */
    public LicenceUploadRes(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is list, license_long, license_name, license_code, then license_endtime. All
        // four trailing values are strings, so a mismatch with the constructor would swap values
        // without any error.
        dest.writeTypedList(this.license_file_src);
        dest.writeString(this.license_long);
        dest.writeString(this.license_name);
        dest.writeString(this.license_code);
        dest.writeString(this.license_endtime);
    }

    /**
     * Mirrors writeToParcel exactly. A list written as null comes back as null rather than as an
     * empty list.
     */
    protected LicenceUploadRes(Parcel in) {
        this.license_file_src = in.createTypedArrayList(ServerCateRes.ImgBean.CREATOR);
        this.license_long = in.readString();
        this.license_name = in.readString();
        this.license_code = in.readString();
        this.license_endtime = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor. newArray returns an array of the
     * requested size whose slots are all null.
     */
    public static final Parcelable.Creator<LicenceUploadRes> CREATOR = new Parcelable.Creator<LicenceUploadRes>() {
        @Override
        public LicenceUploadRes createFromParcel(Parcel source) {
            return new LicenceUploadRes(source);
        }

        @Override
        public LicenceUploadRes[] newArray(int size) {
            return new LicenceUploadRes[size];
        }
    };
}
