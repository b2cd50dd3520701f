/*
 * Holds one talent profile and parcels it for passing between Android components. The profile
 * covers identity, age, address, education, experience, belief, introduction, status with
 * status_time, the counts receipt_num, praise and comment_num, a float star_rat and an image list.
 * writeToParcel writes the 18 fields in declaration order, and the protected constructor reads
 * them back in that same order. A new field must therefore go at the same position in both.
 */
package com.belreria.library.model.server;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 服务人才响应对象
 */
public class ServerPersonRes implements Parcelable {

    private int id;
    private String img_id;
    private String name;
    private int age;
    private String address;
    private String education;
    private String experience;
    private String belief;
    private String introduce;
    private long create_time;
    /**
     * Stored as a raw int; no values are defined or checked here.
     */
    private int status;
    /**
     * Unlike create_time, this is a String and is passed through unparsed.
     */
    private String status_time;
    private int user_id;
    private int receipt_num;
    private int praise;
    private int comment_num;
    /**
     * Parcelled with writeFloat/readFloat, so the value round-trips exactly.
     */
    private float star_rat;
    private List<ServerCateRes.ImgBean> img_src;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg_id() {
        return img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getBelief() {
        return belief;
    }

    public void setBelief(String belief) {
        this.belief = belief;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_time() {
        return status_time;
    }

    public void setStatus_time(String status_time) {
        this.status_time = status_time;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getReceipt_num() {
        return receipt_num;
    }

    public void setReceipt_num(int receipt_num) {
        this.receipt_num = receipt_num;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public float getStar_rat() {
        return star_rat;
    }

    public void setStar_rat(float star_rat) {
        this.star_rat = star_rat;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this object and
     * what a later writeToParcel sends.
     */
    public List<ServerCateRes.ImgBean> getImg_src() {
        return img_src;
    }

    public void setImg_src(List<ServerCateRes.ImgBean> img_src) {
        this.img_src = img_src;
    }

    /**
     * Zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel holds no field names. If a write is moved without moving its read, every later
        // field is read from the wrong place and gets wrong values or fails.
        dest.writeInt(this.id);
        dest.writeString(this.img_id);
        dest.writeString(this.name);
        dest.writeInt(this.age);
        dest.writeString(this.address);
        dest.writeString(this.education);
        dest.writeString(this.experience);
        dest.writeString(this.belief);
        dest.writeString(this.introduce);
        dest.writeLong(this.create_time);
        dest.writeInt(this.status);
        dest.writeString(this.status_time);
        dest.writeInt(this.user_id);
        dest.writeInt(this.receipt_num);
        dest.writeInt(this.praise);
        dest.writeInt(this.comment_num);
        dest.writeFloat(this.star_rat);
        // A null img_src is written as a count of -1, which createTypedArrayList in the
        // constructor turns back into null, not an empty list.
        dest.writeTypedList(this.img_src);
    }

    /**
     * Leaves every field null or 0 for the setters to fill.
     */
    public ServerPersonRes() {
    }

    /**
     * Mirrors writeToParcel step for step, using ServerCateRes.ImgBean.CREATOR for the images.
     */
    protected ServerPersonRes(Parcel in) {
        this.id = in.readInt();
        this.img_id = in.readString();
        this.name = in.readString();
        this.age = in.readInt();
        this.address = in.readString();
        this.education = in.readString();
        this.experience = in.readString();
        this.belief = in.readString();
        this.introduce = in.readString();
        this.create_time = in.readLong();
        this.status = in.readInt();
        this.status_time = in.readString();
        this.user_id = in.readInt();
        this.receipt_num = in.readInt();
        this.praise = in.readInt();
        this.comment_num = in.readInt();
        this.star_rat = in.readFloat();
        this.img_src = in.createTypedArrayList(ServerCateRes.ImgBean.CREATOR);
    }

    /**
     * The framework finds this field by the name CREATOR to rebuild a profile; newArray only
     * allocates an empty array.
     */
    public static final Creator<ServerPersonRes> CREATOR = new Creator<ServerPersonRes>() {
        @Override
        public ServerPersonRes createFromParcel(Parcel source) {
            return new ServerPersonRes(source);
        }

        @Override
        public ServerPersonRes[] newArray(int size) {
            return new ServerPersonRes[size];
        }
    };
}
