/*
 * Models one video item: its id, name, creation time, a count, two ImgBean references and a
 * VideoCateRes category. It is Parcelable so it can be passed in Intents or Bundles. writeToParcel
 * and the parcel constructor must stay in step: the four plain fields first, then the three nested
 * Parcelables in the same order.
 */
package com.belreria.library.model.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.belreria.library.model.server.ServerCateRes;

public class VideoRes implements Parcelable {
    private int id;
    private String name;
    private long create_time;
    private int num;
    /**
     * Both file and video reuse ServerCateRes.ImgBean, so on read both are restored through that
     * class's loader and creator.
     */
    private ServerCateRes.ImgBean file;
    private ServerCateRes.ImgBean video;
    private VideoCateRes cate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public ServerCateRes.ImgBean getFile() {
        return file;
    }

    public void setFile(ServerCateRes.ImgBean file) {
        this.file = file;
    }

    public ServerCateRes.ImgBean getVideo() {
        return video;
    }

    public void setVideo(ServerCateRes.ImgBean video) {
        this.video = video;
    }

    public VideoCateRes getCate() {
        return cate;
    }

    public void setCate(VideoCateRes cate) {
        this.cate = cate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeLong(this.create_time);
        dest.writeInt(this.num);
        // Nested objects go through writeParcelable, which records the concrete class name ahead
        // of the object, or a null marker when the reference is null, so the read side can restore
        // either case.
        dest.writeParcelable(this.file, flags);
        dest.writeParcelable(this.video, flags);
        dest.writeParcelable(this.cate, flags);
    }

    public VideoRes() {
    }

    /**
     * Reads in the exact order writeToParcel wrote. Each readParcelable gets the class loader of
     * the expected type so the framework can find that type's CREATOR, and a null written on the
     * other side comes back as null.
     */
    protected VideoRes(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.create_time = in.readLong();
        this.num = in.readInt();
        this.file = in.readParcelable(ServerCateRes.ImgBean.class.getClassLoader());
        this.video = in.readParcelable(ServerCateRes.ImgBean.class.getClassLoader());
        this.cate = in.readParcelable(VideoCateRes.class.getClassLoader());
    }

    /**
     * Used by Parcel.readParcelable and by Intent or Bundle extras to rebuild instances. newArray
     * just sizes an empty array.
     */
    public static final Parcelable.Creator<VideoRes> CREATOR = new Parcelable.Creator<VideoRes>() {
        @Override
        public VideoRes createFromParcel(Parcel source) {
            return new VideoRes(source);
        }

        @Override
        public VideoRes[] newArray(int size) {
            return new VideoRes[size];
        }
    };
}
