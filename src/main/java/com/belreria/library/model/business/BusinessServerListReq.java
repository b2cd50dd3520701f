/*
 * Holds ten string values for a list request, whose names cover paging, sort order and filters by
 * title, category, business, charge type and refund flag. It is parcelled in the same order as its
 * fields are declared, and the protected constructor reads them back in that order.
 */
package com.belreria.library.model.business;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessServerListReq implements Parcelable {

    /**
     * All ten values are strings that stay null until set, and null is kept as null through the
     * parcel.
     */
    private String status;
    /**
     * Kept as strings, so this class checks no ranges. A value such as "0" or "-1" is stored and
     * parcelled exactly as given.
     */
    private String limit;
    private String page;
    private String order;
    private String order_type;
    private String title;
    private String cate_id;
    private String business_id;
    private String charge_type;
    private String is_refund;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public String getCharge_type() {
        return charge_type;
    }

    public void setCharge_type(String charge_type) {
        this.charge_type = charge_type;
    }

    public String getIs_refund() {
        return is_refund;
    }

    public void setIs_refund(String is_refund) {
        this.is_refund = is_refund;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ten values in declaration order. The constructor must read them in the same
     * order, because strings read out of place would silently swap fields, for example page
     * landing in limit.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.limit);
        dest.writeString(this.page);
        dest.writeString(this.order);
        dest.writeString(this.order_type);
        dest.writeString(this.title);
        dest.writeString(this.cate_id);
        dest.writeString(this.business_id);
        dest.writeString(this.charge_type);
        dest.writeString(this.is_refund);
    }

    public BusinessServerListReq() {
    }

    /**
     * Reads back in declaration order to match writeToParcel one slot at a time.
     */
    protected BusinessServerListReq(Parcel in) {
        this.status = in.readString();
        this.limit = in.readString();
        this.page = in.readString();
        this.order = in.readString();
        this.order_type = in.readString();
        this.title = in.readString();
        this.cate_id = in.readString();
        this.business_id = in.readString();
        this.charge_type = in.readString();
        this.is_refund = in.readString();
    }

    /**
     * Android finds this public static field by name when unparcelling. createFromParcel delegates
     * to the protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<BusinessServerListReq> CREATOR = new Parcelable.Creator<BusinessServerListReq>() {
        @Override
        public BusinessServerListReq createFromParcel(Parcel source) {
            return new BusinessServerListReq(source);
        }

        @Override
        public BusinessServerListReq[] newArray(int size) {
            return new BusinessServerListReq[size];
        }
    };
}
