/*
 * Groups a business name with its list of OrderRes entries and makes the group Parcelable. The
 * name is written first and then the list, and the constructor reads them back in that order.
 */
package com.belreria.library.model.usercenter.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderParentRes implements Parcelable{
    private String business_name;
    /**
     * The list is held by reference. A null list is parceled and read back as null, while an empty
     * list comes back as an empty ArrayList.
     */
    private List<OrderRes> server;

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public List<OrderRes> getServer() {
        return server;
    }

    public void setServer(List<OrderRes> server) {
        this.server = server;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.business_name);
        dest.writeTypedList(this.server);
    }

    public OrderParentRes() {
    }

    protected OrderParentRes(Parcel in) {
        this.business_name = in.readString();
        this.server = in.createTypedArrayList(OrderRes.CREATOR);
    }

    public static final Creator<OrderParentRes> CREATOR = new Creator<OrderParentRes>() {
        @Override
        public OrderParentRes createFromParcel(Parcel source) {
            return new OrderParentRes(source);
        }

        @Override
        public OrderParentRes[] newArray(int size) {
            return new OrderParentRes[size];
        }
    };
}
