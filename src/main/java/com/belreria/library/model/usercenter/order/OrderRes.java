/*
 * Holds a summary of one order: ids, status and refund codes, charge type, service images and
 * title, quantity, creation time, and charge and deposit prices. It is a read-only Parcelable.
 * Fields have getters only, and in this class just the Parcel constructor assigns them, reading
 * them in the order writeToParcel writes them.
 */
package com.belreria.library.model.usercenter.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.belreria.library.model.server.ServerCateRes;

import java.util.List;

public class OrderRes implements Parcelable {

    private int id;
    private int business_id;
    private int status;
    private int refund_status;
    private int server_charge_type;
    private List<ServerCateRes.ImgBean> server_file;
    private String server_title;
    private String num;
    private long create_time;
    private String server_charge_price;
    private String deposit_price;

    public int getId() {
        return id;
    }

    public int getBusiness_id() {
        return business_id;
    }

    public int getStatus() {
        return status;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public int getServer_charge_type() {
        return server_charge_type;
    }

    public List<ServerCateRes.ImgBean> getServer_file() {
        return server_file;
    }

    public String getServer_title() {
        return server_title;
    }

    public String getNum() {
        return num;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getServer_charge_price() {
        return server_charge_price;
    }

    public String getDeposit_price() {
        return deposit_price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.business_id);
        dest.writeInt(this.status);
        dest.writeInt(this.refund_status);
        dest.writeInt(this.server_charge_type);
        // The image list is written as a typed list and rebuilt with createTypedArrayList using
        // ImgBean.CREATOR, so the element type must itself be Parcelable; a null list comes back
        // as null.
        dest.writeTypedList(this.server_file);
        dest.writeString(this.server_title);
        dest.writeString(this.num);
        // create_time is a long, so it needs writeLong here and readLong in the constructor;
        // mixing widths would misalign every field after it.
        dest.writeLong(this.create_time);
        dest.writeString(this.server_charge_price);
        dest.writeString(this.deposit_price);
    }

    public OrderRes() {
    }

    /**
     * Reads the ints, the list, the strings and the long in exactly the write order; any new field
     * needs a matching line in both places.
     */
    protected OrderRes(Parcel in) {
        this.id = in.readInt();
        this.business_id = in.readInt();
        this.status = in.readInt();
        this.refund_status = in.readInt();
        this.server_charge_type = in.readInt();
        this.server_file = in.createTypedArrayList(ServerCateRes.ImgBean.CREATOR);
        this.server_title = in.readString();
        this.num = in.readString();
        this.create_time = in.readLong();
        this.server_charge_price = in.readString();
        this.deposit_price = in.readString();
    }

    /**
     * Android uses this public static CREATOR to rebuild OrderRes objects and arrays of them.
     */
    public static final Creator<OrderRes> CREATOR = new Creator<OrderRes>() {
        @Override
        public OrderRes createFromParcel(Parcel source) {
            return new OrderRes(source);
        }

        @Override
        public OrderRes[] newArray(int size) {
            return new OrderRes[size];
        }
    };
}
