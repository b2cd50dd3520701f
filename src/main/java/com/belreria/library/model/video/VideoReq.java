/*
 * Holds the string parameters of a video list request (category id, limit, page, order and order
 * type) and makes them Parcelable so they can travel between Android components. The parcel
 * constructor must read the fields back in exactly the order writeToParcel writes them.
 */
package com.belreria.library.model.video;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoReq implements Parcelable {
    private String cate_id;
    private String limit;
    private String page;
    private String order;
    private String order_type;

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format. The Parcel constructor reads the same five strings
        // in this sequence, so adding or reordering a field means changing both places together.
        dest.writeString(this.cate_id);
        dest.writeString(this.limit);
        dest.writeString(this.page);
        dest.writeString(this.order);
        dest.writeString(this.order_type);
    }

    public VideoReq() {
    }

    /**
     * CREATOR calls this to rebuild an instance. A null written by writeString reads back as null,
     * so unset fields stay unset after the round trip.
     */
    protected VideoReq(Parcel in) {
        this.cate_id = in.readString();
        this.limit = in.readString();
        this.page = in.readString();
        this.order = in.readString();
        this.order_type = in.readString();
    }

    /**
     * The framework looks this up to rebuild instances from a Parcel. newArray only allocates an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator<VideoReq> CREATOR = new Parcelable.Creator<VideoReq>() {
        @Override
        public VideoReq createFromParcel(Parcel source) {
            return new VideoReq(source);
        }

        @Override
        public VideoReq[] newArray(int size) {
            return new VideoReq[size];
        }
    };
}
