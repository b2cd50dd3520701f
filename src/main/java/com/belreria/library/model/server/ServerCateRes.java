/*
 * Read-only Parcelable category of an int id, a name and an image, with the image in the nested
 * ImgBean that wraps one url. ImgBean is reused by CarouseRes, SelectAreaRes and the image list in
 * CartRes. setName is the only setter.
 */
package com.belreria.library.model.server;

import android.os.Parcel;
import android.os.Parcelable;

public class ServerCateRes implements Parcelable {

    private int id;
    private String name;
    private ImgBean img;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ImgBean getImg() {
        return img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores img with its class name so the Parcel constructor can rebuild it;
        // a null img is written as a null marker and read back as null.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeParcelable(this.img, flags);
    }

    public ServerCateRes() {
    }

    protected ServerCateRes(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        // The ImgBean class loader lets readParcelable find the nested class named in the parcel.
        this.img = in.readParcelable(ImgBean.class.getClassLoader());
    }

    public static final Creator<ServerCateRes> CREATOR = new Creator<ServerCateRes>() {
        @Override
        public ServerCateRes createFromParcel(Parcel source) {
            return new ServerCateRes(source);
        }

        @Override
        public ServerCateRes[] newArray(int size) {
            return new ServerCateRes[size];
        }
    };

    public static class ImgBean implements Parcelable {

        private String url;

        public String getUrl() {
            return url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // One string, read back by the ImgBean Parcel constructor.
            dest.writeString(this.url);
        }

        public ImgBean() {
        }

        protected ImgBean(Parcel in) {
            this.url = in.readString();
        }

        public static final Creator<ImgBean> CREATOR = new Creator<ImgBean>() {
            @Override
            public ImgBean createFromParcel(Parcel source) {
                return new ImgBean(source);
            }

            @Override
            public ImgBean[] newArray(int size) {
                return new ImgBean[size];
            }
        };
    }
}
