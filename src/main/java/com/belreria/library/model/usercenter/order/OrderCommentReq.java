/*
 * Holds the seven string fields of an order comment, among them order_id, content, user_id and
 * praise, with getters, setters and Android Parcel support. Nothing is validated or converted.
 * Fields left unset stay null and come back null after parceling.
 */
package com.belreria.library.model.usercenter.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderCommentReq implements Parcelable{

    /**
     * business_id is declared, written and read last, even though its accessors come first.
     * Serialization follows the write and read sequence, not the order of the accessors.
     */
    private String order_id;
    private String content;
    private String user_id;
    private String img_id;
    private String praise;
    private String business_impression_id;
    private String business_id;

    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getImg_id() {
        return img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getBusiness_impression_id() {
        return business_impression_id;
    }

    public void setBusiness_impression_id(String business_impression_id) {
        this.business_impression_id = business_impression_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.order_id);
        dest.writeString(this.content);
        dest.writeString(this.user_id);
        dest.writeString(this.img_id);
        dest.writeString(this.praise);
        dest.writeString(this.business_impression_id);
        dest.writeString(this.business_id);
    }

    public OrderCommentReq() {
    }

    protected OrderCommentReq(Parcel in) {
        this.order_id = in.readString();
        this.content = in.readString();
        this.user_id = in.readString();
        this.img_id = in.readString();
        this.praise = in.readString();
        this.business_impression_id = in.readString();
        this.business_id = in.readString();
    }

    /**
     * CREATOR rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<OrderCommentReq> CREATOR = new Creator<OrderCommentReq>() {
        @Override
        public OrderCommentReq createFromParcel(Parcel source) {
            return new OrderCommentReq(source);
        }

        @Override
        public OrderCommentReq[] newArray(int size) {
            return new OrderCommentReq[size];
        }
    };
}
