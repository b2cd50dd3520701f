/*
 * Read-only Parcelable business entry of an int id and three strings, name, type and server_type.
 * Only the Parcel constructor assigns fields in this class; SelectAreaRes holds one of these.
 */
package com.belreria.library.model.server;

import android.os.Parcel;
import android.os.Parcelable;

public class ServerBusinessItem implements Parcelable {

    private int id;
    private String name;
    private String type;
    private String server_type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getServer_type() {
        return server_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is id, name, type, server_type, read back the same way; id uses writeInt, so it
        // must be read with readInt before the strings or every later field shifts.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.server_type);
    }

    /**
     * Leaves id at 0 and the strings null.
     */
    public ServerBusinessItem() {
    }

    protected ServerBusinessItem(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.type = in.readString();
        this.server_type = in.readString();
    }

    public static final Creator<ServerBusinessItem> CREATOR = new Creator<ServerBusinessItem>() {
        @Override
        public ServerBusinessItem createFromParcel(Parcel source) {
            return new ServerBusinessItem(source);
        }

        @Override
        public ServerBusinessItem[] newArray(int size) {
            return new ServerBusinessItem[size];
        }
    };
}
