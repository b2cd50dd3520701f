/*
 * Holds uid, headimg, nickname, sex and role_id strings set through setters, and can be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * five strings in the same order; the class offers no getters.
 */
package com.belreria.library.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

public class WechatLoginReq implements Parcelable {

    private String uid;
    private String headimg;
    private String nickname;
    private String sex;
    private String role_id;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.headimg);
        dest.writeString(this.nickname);
        dest.writeString(this.sex);
        dest.writeString(this.role_id);
    }

    public WechatLoginReq() {
    }

    /**
     * Reads the strings in the order writeToParcel wrote them; swapping two reads here would, for
     * example, put nickname into headimg.
     */
    protected WechatLoginReq(Parcel in) {
        this.uid = in.readString();
        this.headimg = in.readString();
        this.nickname = in.readString();
        this.sex = in.readString();
        this.role_id = in.readString();
    }

    /**
     * The public static CREATOR through which Android rebuilds the object and arrays of it from a
     * Parcel.
     */
    public static final Creator<WechatLoginReq> CREATOR = new Creator<WechatLoginReq>() {
        @Override
        public WechatLoginReq createFromParcel(Parcel source) {
            return new WechatLoginReq(source);
        }

        @Override
        public WechatLoginReq[] newArray(int size) {
            return new WechatLoginReq[size];
        }
    };
}
