/*
 * Parcelable cart group: a business_name, the CartRes entries under it and a checked flag, each
 * with a getter and setter. Parcelling the group writes each CartRes in server through its own
 * writeToParcel.
 */
package com.belreria.library.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CartParentRes implements Parcelable {

    private String business_name;
    private List<CartRes> server;
    /**
     * This flag is held apart from the checked flags of the CartRes entries; no code here ties
     * them together.
     */
    private boolean checked;

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public List<CartRes> getServer() {
        return server;
    }

    public void setServer(List<CartRes> server) {
        this.server = server;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.business_name);
        // Written as business_name, the list, then one byte for checked; the Parcel constructor
        // reads in that order, rebuilding the list with CartRes.CREATOR, and a null list comes
        // back as null.
        dest.writeTypedList(this.server);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    public CartParentRes() {
    }

    protected CartParentRes(Parcel in) {
        this.business_name = in.readString();
        this.server = in.createTypedArrayList(CartRes.CREATOR);
        this.checked = in.readByte() != 0;
    }

    public static final Creator<CartParentRes> CREATOR = new Creator<CartParentRes>() {
        @Override
        public CartParentRes createFromParcel(Parcel source) {
            return new CartParentRes(source);
        }

        @Override
        public CartParentRes[] newArray(int size) {
            return new CartParentRes[size];
        }
    };
}
