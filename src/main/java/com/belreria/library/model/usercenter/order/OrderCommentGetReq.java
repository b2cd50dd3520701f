/*
 * Holds the query for a comment list as strings: user_id, three target ids, page and limit. As a
 * Parcelable it can be handed to another component and rebuilt there; writeToParcel and the Parcel
 * constructor walk the six fields in one shared order. The three target ids have getters, so
 * receiving code can check which one is set, while user_id, page and limit can only be written.
 */
package com.belreria.library.model.usercenter.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * With server_id, business_id or person_id the comments on those are listed, otherwise the
 * ones user_id wrote.
 */
public class OrderCommentGetReq implements Parcelable {

    private String user_id;
    private String server_id;
    private String business_id;
    private String person_id;
    private String page;
    private String limit;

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

    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the six strings in declaration order; null strings are allowed and read back as
        // null.
        dest.writeString(this.user_id);
        dest.writeString(this.server_id);
        dest.writeString(this.business_id);
        dest.writeString(this.person_id);
        dest.writeString(this.page);
        dest.writeString(this.limit);
    }

    public OrderCommentGetReq() {
    }

    /**
     * Reads in the same sequence as writeToParcel, so the two lists must always change together.
     */
    protected OrderCommentGetReq(Parcel in) {
        this.user_id = in.readString();
        this.server_id = in.readString();
        this.business_id = in.readString();
        this.person_id = in.readString();
        this.page = in.readString();
        this.limit = in.readString();
    }

    /**
     * The static hook Android calls to rebuild the request; createFromParcel defers to the
     * protected constructor.
     */
    public static final Creator<OrderCommentGetReq> CREATOR = new Creator<OrderCommentGetReq>() {
        @Override
        public OrderCommentGetReq createFromParcel(Parcel source) {
            return new OrderCommentGetReq(source);
        }

        @Override
        public OrderCommentGetReq[] newArray(int size) {
            return new OrderCommentGetReq[size];
        }
    };
}
