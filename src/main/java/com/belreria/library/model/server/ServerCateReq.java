/*
 * Carries two String request parameters, is_index and a parent category id pid, with plain
 * accessors and Parcelable support. writeToParcel writes is_index and then pid, and the Parcel
 * constructor reads them back in that order. Either value may be null, because writeString and
 * readString keep null as null. Values are stored as given, with no parsing.
 */
package com.belreria.library.model.server;

import android.os.Parcel;
import android.os.Parcelable;

public class ServerCateReq implements Parcelable {
    //是否是首页
    private String is_index;
    //分类父类id
    private String pid;

    public String getIs_index() {
        return is_index;
    }

    public void setIs_index(String is_index) {
        this.is_index = is_index;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.is_index);
        dest.writeString(this.pid);
    }

    public ServerCateReq() {
    }

    protected ServerCateReq(Parcel in) {
        this.is_index = in.readString();
        this.pid = in.readString();
    }

    public static final Creator<ServerCateReq> CREATOR = new Creator<ServerCateReq>() {
        @Override
        public ServerCateReq createFromParcel(Parcel source) {
            return new ServerCateReq(source);
        }

        @Override
        public ServerCateReq[] newArray(int size) {
            return new ServerCateReq[size];
        }
    };
}
