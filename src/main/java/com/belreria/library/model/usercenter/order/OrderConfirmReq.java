/*
 * Wraps a list of CartParentRes entries so it can pass through an Android Parcel. The list is
 * written as a typed list and rebuilt with CartParentRes.CREATOR, so element classes are not
 * recorded and must be CartParentRes on both sides.
 */
package com.belreria.library.model.usercenter.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.belreria.library.model.usercenter.CartParentRes;

import java.util.List;

public class OrderConfirmReq implements Parcelable{

    /**
     * The setter stores the caller's list reference without copying it, so later edits by the
     * caller show through.
     */
    private List<CartParentRes> mCartList;

    public List<CartParentRes> getCartList() {
        return mCartList;
    }

    public void setCartList(List<CartParentRes> mCartList) {
        this.mCartList = mCartList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mCartList);
    }

    public OrderConfirmReq() {
    }

    protected OrderConfirmReq(Parcel in) {
        this.mCartList = in.createTypedArrayList(CartParentRes.CREATOR);
    }

    public static final Creator<OrderConfirmReq> CREATOR = new Creator<OrderConfirmReq>() {
        @Override
        public OrderConfirmReq createFromParcel(Parcel source) {
            return new OrderConfirmReq(source);
        }

        @Override
        public OrderConfirmReq[] newArray(int size) {
            return new OrderConfirmReq[size];
        }
    };
}
