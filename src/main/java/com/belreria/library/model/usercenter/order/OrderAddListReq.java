/*
 * Holds one string, order_info, and makes it Parcelable, so a parceled copy comes back with the
 * same value, including null.
 */
package com.belreria.library.model.usercenter.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderAddListReq implements Parcelable{

    private String order_info;

    public String getOrder_info() {
        return order_info;
    }

    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.order_info);
    }

    public OrderAddListReq() {
    }

    protected OrderAddListReq(Parcel in) {
        this.order_info = in.readString();
    }

    /**
     * Parcel readers use CREATOR to rebuild this type. It passes the Parcel to the protected
     * constructor, which reads back the single string.
     */
    public static final Creator<OrderAddListReq> CREATOR = new Creator<OrderAddListReq>() {
        @Override
        public OrderAddListReq createFromParcel(Parcel source) {
            return new OrderAddListReq(source);
        }

        @Override
        public OrderAddListReq[] newArray(int size) {
            return new OrderAddListReq[size];
        }
    };
}
