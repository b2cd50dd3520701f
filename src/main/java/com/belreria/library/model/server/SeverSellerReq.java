/*
 * Carries two String values, business_id and order, and lets them pass through a Parcel.
 * writeToParcel writes business_id then order, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in that order.
 */
package com.belreria.library.model.server;

import android.os.Parcel;
import android.os.Parcelable;

public class SeverSellerReq implements Parcelable {
   private String business_id;
   private String order;

    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.business_id);
        parcel.writeString(this.order);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SeverSellerReq() {
    }

    /**
     * Reads business_id before order; because both are Strings, swapping the order on only one
     * side would silently exchange the two values rather than fail.
     */
    protected SeverSellerReq(Parcel in) {
        this.business_id = in.readString();
        this.order = in.readString();
    }

    public static final Parcelable.Creator<SeverSellerReq> CREATOR = new Parcelable.Creator<SeverSellerReq>() {
        @Override
        public SeverSellerReq createFromParcel(Parcel parcel) {
            return new SeverSellerReq(parcel);
        }

        @Override
        public SeverSellerReq[] newArray(int size) {
            return new SeverSellerReq[size];
        }
    };
}
