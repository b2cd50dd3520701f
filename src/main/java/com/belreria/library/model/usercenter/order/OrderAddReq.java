/*
 * Carries ten string fields for an order, with getters, setters and Android Parcel support so the
 * whole set can travel in a Bundle or Intent. Every field is a String, including price, num and
 * server_time, so nothing here parses or range-checks them. writeToParcel and the Parcel
 * constructor pair up field by field, and CREATOR rebuilds instances through that constructor.
 */
package com.belreria.library.model.usercenter.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderAddReq implements Parcelable{

    /**
     * None of the fields has a default, so any field not set stays null and is parceled as null.
     */
    private String user_id;
    private String server_id;
    private String business_id;
    private String address_id;
    /**
     * Price is kept as text, so a value such as "12.50" passes through unchanged without any
     * numeric check.
     */
    private String price;
    private String num;
    private String server_time;
    private String remark;
    private String person_id;
    private String id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeString(this.server_id);
        dest.writeString(this.business_id);
        dest.writeString(this.address_id);
        dest.writeString(this.price);
        dest.writeString(this.num);
        dest.writeString(this.server_time);
        dest.writeString(this.remark);
        dest.writeString(this.person_id);
        dest.writeString(this.id);
    }

    public OrderAddReq() {
    }

    /**
     * Reads mirror the writes above one for one, starting with user_id and ending with id.
     */
    protected OrderAddReq(Parcel in) {
        this.user_id = in.readString();
        this.server_id = in.readString();
        this.business_id = in.readString();
        this.address_id = in.readString();
        this.price = in.readString();
        this.num = in.readString();
        this.server_time = in.readString();
        this.remark = in.readString();
        this.person_id = in.readString();
        this.id = in.readString();
    }

    public static final Creator<OrderAddReq> CREATOR = new Creator<OrderAddReq>() {
        @Override
        public OrderAddReq createFromParcel(Parcel source) {
            return new OrderAddReq(source);
        }

        @Override
        public OrderAddReq[] newArray(int size) {
            return new OrderAddReq[size];
        }
    };
}
