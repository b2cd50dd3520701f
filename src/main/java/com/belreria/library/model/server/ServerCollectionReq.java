/*
 * Carries a service id and a user id as Strings, with plain accessors and Parcelable support.
 * writeToParcel sends server_id and then user_id, and the Parcel constructor reads them in that
 * order. Because both are Strings, swapping the order on only one side would silently exchange the
 * two ids rather than fail.
 */
package com.belreria.library.model.server;

import android.os.Parcel;
import android.os.Parcelable;

public class ServerCollectionReq implements Parcelable {
    //服务id
    private String server_id;
    //用户id
    private String user_id;

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.server_id);
        dest.writeString(this.user_id);
    }

    public ServerCollectionReq() {
    }

    protected ServerCollectionReq(Parcel in) {
        this.server_id = in.readString();
        this.user_id = in.readString();
    }

    /**
     * Must keep the name CREATOR so the framework can unparcel the request.
     */
    public static final Creator<ServerCollectionReq> CREATOR = new Creator<ServerCollectionReq>() {
        @Override
        public ServerCollectionReq createFromParcel(Parcel source) {
            return new ServerCollectionReq(source);
        }

        @Override
        public ServerCollectionReq[] newArray(int size) {
            return new ServerCollectionReq[size];
        }
    };
}
