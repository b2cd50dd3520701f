/*
 * Carries order_id and price as readable, settable strings, and travels between Android components
 * as a Parcelable so it can be handed over in an Intent or Bundle and rebuilt on the other side.
 */
package com.belreria.library.model.usercenter.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the pay screen is opened with: the order id(s) and the total to show.
 */
public class OrderPayUIReq implements Parcelable {

    private String order_id;
    private String price;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // order_id is written before price, and the Parcel constructor reads them in that same
        // order.
        dest.writeString(this.order_id);
        dest.writeString(this.price);
    }

    public OrderPayUIReq() {
    }

    protected OrderPayUIReq(Parcel in) {
        this.order_id = in.readString();
        this.price = in.readString();
    }

    /**
     * This public static CREATOR lets Android rebuild the object from a Parcel through the
     * protected constructor.
     */
    public static final Creator<OrderPayUIReq> CREATOR = new Creator<OrderPayUIReq>() {
        @Override
        public OrderPayUIReq createFromParcel(Parcel source) {
            return new OrderPayUIReq(source);
        }

        @Override
        public OrderPayUIReq[] newArray(int size) {
            return new OrderPayUIReq[size];
        }
    };
}
