/*
 * Holds one address entry (contact, mobile, region ids and names, street address and a default
 * flag) and lets it travel between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor reads them back in that same order; CREATOR
 * hands that constructor to the platform. Most fields have setters, but province, city, area and
 * is_default do not, so in this class only the Parcel constructor assigns them.
 */
package com.belreria.library.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * province, city and area are area ids; the *_name fields are their names.
 */
public class UserAddressRes implements Parcelable {

    private int id;
    private int user_id;
    private String contact;
    private String mobile;
    private int province;
    private int city;
    private int area;
    private String province_name;
    private String city_name;
    private String area_name;
    private String address;
    private boolean is_default;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * province, city and area have getters but no setters, so code holding an instance cannot
     * change the region ids.
     */
    public int getProvince() {
        return province;
    }

    public int getCity() {
        return city;
    }

    public int getArea() {
        return area;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isIs_default() {
        return is_default;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes is a contract with UserAddressRes(Parcel). If, for example, the
        // contact and mobile writes were swapped here but not there, the two values would land in
        // each other's fields on the reading side.
        dest.writeInt(this.id);
        dest.writeInt(this.user_id);
        dest.writeString(this.contact);
        dest.writeString(this.mobile);
        dest.writeInt(this.province);
        dest.writeInt(this.city);
        dest.writeInt(this.area);
        dest.writeString(this.province_name);
        dest.writeString(this.city_name);
        dest.writeString(this.area_name);
        dest.writeString(this.address);
        // The flag is written as a single byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.is_default ? (byte) 1 : (byte) 0);
    }

    /**
     * The no-arg constructor leaves ints at 0, strings null and is_default false until setters
     * run.
     */
    public UserAddressRes() {
    }

    /**
     * Mirrors writeToParcel field for field; a new field needs a matching write and read at the
     * same position in both.
     */
    protected UserAddressRes(Parcel in) {
        this.id = in.readInt();
        this.user_id = in.readInt();
        this.contact = in.readString();
        this.mobile = in.readString();
        this.province = in.readInt();
        this.city = in.readInt();
        this.area = in.readInt();
        this.province_name = in.readString();
        this.city_name = in.readString();
        this.area_name = in.readString();
        this.address = in.readString();
        // Any non-zero byte reads as true, so the 1 written for true gives back true and the 0
        // gives back false.
        this.is_default = in.readByte() != 0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<UserAddressRes> CREATOR = new Creator<UserAddressRes>() {
        @Override
        public UserAddressRes createFromParcel(Parcel source) {
            return new UserAddressRes(source);
        }

        @Override
        public UserAddressRes[] newArray(int size) {
            return new UserAddressRes[size];
        }
    };
}
