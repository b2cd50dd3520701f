/*
 * Holds the user_id, content and comment_id of a reply and passes them between Android components
 * as a Parcelable. user_id and content can be read and set. comment_id has no getter, so it can
 * only be set or carried through the parcel.
 */
package com.belreria.library.model.usercenter.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderCommentReplyRes implements Parcelable {

    private String user_id;
    private String content;
    private String comment_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings go out in this order, and the Parcel constructor reads them back in
        // the same order.
        dest.writeString(this.user_id);
        dest.writeString(this.content);
        dest.writeString(this.comment_id);
    }

    public OrderCommentReplyRes() {
    }

    protected OrderCommentReplyRes(Parcel in) {
        this.user_id = in.readString();
        this.content = in.readString();
        this.comment_id = in.readString();
    }

    /**
     * Android finds this static CREATOR to rebuild the object; createFromParcel calls the
     * protected constructor.
     */
    public static final Creator<OrderCommentReplyRes> CREATOR = new Creator<OrderCommentReplyRes>() {
        @Override
        public OrderCommentReplyRes createFromParcel(Parcel source) {
            return new OrderCommentReplyRes(source);
        }

        @Override
        public OrderCommentReplyRes[] newArray(int size) {
            return new OrderCommentReplyRes[size];
        }
    };
}
