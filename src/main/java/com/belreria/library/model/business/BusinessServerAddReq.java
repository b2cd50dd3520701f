/*
 * Holds the values for adding a service offered by a business as mutable strings filled through
 * setters, and lets the request move between Android components as a Parcelable. writeToParcel
 * writes the 15 fields in a fixed sequence, and the protected Parcel constructor reads them back
 * in that same sequence. CREATOR connects that constructor to the platform's unparcelling. The
 * parcel stores positions, not names, so both sequences must change together.
 */
package com.belreria.library.model.business;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Prices, deposit, range and coordinates are all strings, so nothing here parses, rounds or checks
 * them; for example setCharge_price("9.90") is parcelled and restored as "9.90", and a value never
 * set stays null.
 */
public class BusinessServerAddReq implements Parcelable {

    /**
     * 商家id
     */
    private String business_id;
    /**
     * 服务标题
     */
    private String title;
    /**
     * 服务内容
     */
    private String content;
    /**
     * 服务分类id
     */
    private String cate_id;
    /**
     * 收费类型
     */
    private String charge_type;
    /**
     * 收费价格
     */
    private String charge_price;
    /**
     * 收费单位id
     */
    private String charge_unit_id;
    /**
     * 是否有退款
     */
    private String is_refund;
    /**
     * 服务范围
     */
    private String range;
    /**
     * 经度
     */
    private String longitude;
    /**
     * 纬度
     */
    private String latitude;
    /**
     * 服务图片
     */
    private String img_id;
    /**
     * 服务人员ids
     */
    private String person_id;
    /**
     * 定金
     */
    private String deposit_price;
    /**
     * 保障
     */
    private String baozhang;

    /**
     * Accessors store and return values unchanged, with no checks, so null and empty strings stay
     * distinct through parcelling.
     */
    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getCharge_type() {
        return charge_type;
    }

    public void setCharge_type(String charge_type) {
        this.charge_type = charge_type;
    }

    public String getCharge_price() {
        return charge_price;
    }

    public void setCharge_price(String charge_price) {
        this.charge_price = charge_price;
    }

    public String getCharge_unit_id() {
        return charge_unit_id;
    }

    public void setCharge_unit_id(String charge_unit_id) {
        this.charge_unit_id = charge_unit_id;
    }

    public String getIs_refund() {
        return is_refund;
    }

    public void setIs_refund(String is_refund) {
        this.is_refund = is_refund;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getImg_id() {
        return img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    /**
     * person_id is one string; this class does not split or validate its content.
     */
    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    public String getDeposit_price() {
        return deposit_price;
    }

    public void setDeposit_price(String deposit_price) {
        this.deposit_price = deposit_price;
    }

    public String getBaozhang() {
        return baozhang;
    }

    public void setBaozhang(String baozhang) {
        this.baozhang = baozhang;
    }

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 15 strings; flags is unused because no nested Parcelable is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.business_id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.cate_id);
        dest.writeString(this.charge_type);
        dest.writeString(this.charge_price);
        dest.writeString(this.charge_unit_id);
        dest.writeString(this.is_refund);
        dest.writeString(this.range);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.img_id);
        dest.writeString(this.person_id);
        dest.writeString(this.deposit_price);
        // baozhang is the last entry; a field added after it must also be read after baozhang in
        // the Parcel constructor.
        dest.writeString(this.baozhang);
    }

    /**
     * Every field starts null until a setter fills it.
     */
    public BusinessServerAddReq() {
    }

    /**
     * Reads the strings in the writeToParcel order; for example the sixth read is charge_price, so
     * inserting a field ahead of it in only one of the two methods would shift charge_price and
     * every later value into the wrong field without any error.
     */
    protected BusinessServerAddReq(Parcel in) {
        this.business_id = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.cate_id = in.readString();
        this.charge_type = in.readString();
        this.charge_price = in.readString();
        this.charge_unit_id = in.readString();
        this.is_refund = in.readString();
        this.range = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.img_id = in.readString();
        this.person_id = in.readString();
        this.deposit_price = in.readString();
        this.baozhang = in.readString();
    }

    /**
     * The platform locates this public static CREATOR to unparcel the class; createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of nulls.
     */
    public static final Creator<BusinessServerAddReq> CREATOR = new Creator<BusinessServerAddReq>() {
        @Override
        public BusinessServerAddReq createFromParcel(Parcel source) {
            return new BusinessServerAddReq(source);
        }

        @Override
        public BusinessServerAddReq[] newArray(int size) {
            return new BusinessServerAddReq[size];
        }
    };
}
