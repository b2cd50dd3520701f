/*
 * Holds the values of a business authentication request as mutable strings filled in through
 * setters, and lets the object travel between Android components as a Parcelable. writeToParcel
 * flattens all 27 fields into a Parcel in one fixed sequence, and the protected Parcel constructor
 * reads them back in that same sequence. CREATOR connects that constructor to the platform's
 * unparcelling. The two sequences share no code and the parcel carries no field names, only
 * positions, so any edit to one sequence must be matched in the other.
 */
package com.belreria.library.model.business;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field is a String, including coordinates, times and the license duration, so nothing here
 * parses, validates or converts values; an unset field stays null and is parcelled and restored as
 * null.
 */
public class BusinessAuthReq implements Parcelable {

    /**
     * 商家名称
     */
    private String name;
    /**
     * 联系地址
     */
    private String address;
    /**
     * 经营场所图片id
     */
    private String img_id;
    /**
     * 联系电话
     */
    private String mobile;
    /**
     * 联系人
     */
    private String contact;
    /**
     * 经营范围
     */
    private String server_cate_id;
    /**
     * 营业执照图片id
     */
    private String license_id;
    /**
     * 身份证图片id
     */
    private String ID_card_id;
    /**
     * 身份证姓名
     */
    private String ID_name;
    /**
     * 身份证号码
     */
    private String ID_code;
    /**
     * 执照期限num
     */
    private String license_long;
    /**
     * 执照期限类型（年、月）
     */
    private String license_endtime;
    /**
     * 执照姓名
     */
    private String license_name;
    /**
     * 执照号码
     */
    private String license_code;
    /**
     * 用户id
     */
    private String user_id;
    /**
     * 商家类型
     */
    private String mode;
    /**
     * longitude
     */
    private String longitude;
    /**
     * latitude
     */
    private String latitude;

    /**
     * 是否在工作
     */
    private String is_do;

    /**
     * 营业开始时间
     */
    private String do_start_time;

    /**
     * 营业结束时间
     */
    private String do_end_time;

    /**
     * 业务种类
     */
    private String server_type;

    /**
     * 信息
     */
    private String msg;

    /**
     * 商家头像id
     */
    private String business_headimg;

    /**
     * province, city and area are declared after the other fields but are parcelled second to
     * fourth, right after name; only the sequence inside writeToParcel and the Parcel constructor
     * matters, not declaration order.
     */
    private String province;
    private String city;
    private String area;

    /**
     * Accessors store and return values exactly as given, with no trimming or checks, so an empty
     * string and null remain distinct when the request is parcelled.
     */
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBusiness_headimg() {
        return business_headimg;
    }

    public void setBusiness_headimg(String business_headimg) {
        this.business_headimg = business_headimg;
    }

    public String getServer_type() {
        return server_type;
    }

    public void setServer_type(String server_type) {
        this.server_type = server_type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getIs_do() {
        return is_do;
    }

    public void setIs_do(String is_do) {
        this.is_do = is_do;
    }

    public String getDo_start_time() {
        return do_start_time;
    }

    public void setDo_start_time(String do_start_time) {
        this.do_start_time = do_start_time;
    }

    public String getDo_end_time() {
        return do_end_time;
    }

    public void setDo_end_time(String do_end_time) {
        this.do_end_time = do_end_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImg_id() {
        return img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getServer_cate_id() {
        return server_cate_id;
    }

    public void setServer_cate_id(String server_cate_id) {
        this.server_cate_id = server_cate_id;
    }

    public String getLicense_id() {
        return license_id;
    }

    public void setLicense_id(String license_id) {
        this.license_id = license_id;
    }

    public String getID_card_id() {
        return ID_card_id;
    }

    public void setID_card_id(String ID_card_id) {
        this.ID_card_id = ID_card_id;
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

    public String getLicense_long() {
        return license_long;
    }

    /**
     * license_long and license_endtime are set independently; nothing in this class checks that
     * the two agree with each other.
     */
    public void setLicense_long(String license_long) {
        this.license_long = license_long;
    }

    public String getLicense_endtime() {
        return license_endtime;
    }

    public void setLicense_endtime(String license_endtime) {
        this.license_endtime = license_endtime;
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Coordinates are kept as text, so the caller decides format and precision; for example
     * setLongitude("116.40") is parcelled and restored as that exact string, with no rounding.
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 27 strings in a fixed sequence; flags is ignored because no nested Parcelable is
     * written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Position in this sequence is the only link to a field: name is the first string and
        // province the second, matching the first two reads in the Parcel constructor.
        dest.writeString(this.name);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.area);
        dest.writeString(this.address);
        dest.writeString(this.img_id);
        dest.writeString(this.mobile);
        dest.writeString(this.contact);
        dest.writeString(this.server_cate_id);
        dest.writeString(this.license_id);
        dest.writeString(this.ID_card_id);
        dest.writeString(this.ID_name);
        dest.writeString(this.ID_code);
        dest.writeString(this.license_long);
        dest.writeString(this.license_endtime);
        dest.writeString(this.license_name);
        dest.writeString(this.license_code);
        dest.writeString(this.user_id);
        dest.writeString(this.mode);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.is_do);
        dest.writeString(this.do_start_time);
        dest.writeString(this.do_end_time);
        dest.writeString(this.server_type);
        dest.writeString(this.msg);
        // business_headimg is written last, so a field appended here must also be read after
        // business_headimg in the constructor.
        dest.writeString(this.business_headimg);
    }

    /**
     * Starts with every field null; callers fill the request through setters before sending or
     * parcelling it.
     */
    public BusinessAuthReq() {
    }

    /**
     * Rebuilds a request by reading the strings back in exactly the writeToParcel sequence; since
     * every entry is a string, a mismatched sequence would not throw but would silently put values
     * into the wrong fields, such as city landing in province.
     */
    protected BusinessAuthReq(Parcel in) {
        this.name = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.area = in.readString();
        this.address = in.readString();
        this.img_id = in.readString();
        this.mobile = in.readString();
        this.contact = in.readString();
        this.server_cate_id = in.readString();
        this.license_id = in.readString();
        this.ID_card_id = in.readString();
        this.ID_name = in.readString();
        this.ID_code = in.readString();
        this.license_long = in.readString();
        this.license_endtime = in.readString();
        this.license_name = in.readString();
        this.license_code = in.readString();
        this.user_id = in.readString();
        this.mode = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.is_do = in.readString();
        this.do_start_time = in.readString();
        this.do_end_time = in.readString();
        this.server_type = in.readString();
        this.msg = in.readString();
        this.business_headimg = in.readString();
    }

    /**
     * The platform finds this public static field to unparcel the class: createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the requested size
     * whose slots are all null.
     */
    public static final Creator<BusinessAuthReq> CREATOR = new Creator<BusinessAuthReq>() {
        @Override
        public BusinessAuthReq createFromParcel(Parcel source) {
            return new BusinessAuthReq(source);
        }

        @Override
        public BusinessAuthReq[] newArray(int size) {
            return new BusinessAuthReq[size];
        }
    };
}
