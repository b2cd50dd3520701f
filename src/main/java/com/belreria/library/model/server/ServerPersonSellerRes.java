/*
 * Holds a flat record of seventeen fields with getters and setters, and lets it travel between
 * Android components through a Parcel. writeToParcel writes every field in one fixed sequence, and
 * the protected Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence. The two must stay in lockstep because a Parcel stores values by position, not by name.
 * The only nested object, img_src, is handled by its own Parcelable code.
 */
package com.belreria.library.model.server;

import android.os.Parcel;
import android.os.Parcelable;

public class ServerPersonSellerRes implements Parcelable {

    private int id;
    private String img_id;
    private String name;
    private int age;
    private String address;
    private String education;
    private String experience;
    private String belief;
    private String introduce;
    /**
     * Kept as a long and written with writeLong, so a value beyond the int range, such as
     * 5000000000, survives the round trip unchanged.
     */
    private long create_time;
    private int status;
    private String status_time;
    private int user_id;
    /**
     * Written with writeParcelable, which stores the object's class name ahead of its contents. A
     * null value is written as a null marker, and the Parcel constructor gets null back.
     */
    private ServerCateRes.ImgBean img_src;
    private int receipt_num;
    private String praise;
    /**
     * writeFloat and readFloat copy the float exactly, so 4.5f written comes back as 4.5f.
     */
    private float level;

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

    public ServerCateRes.ImgBean getImg_src() {
        return img_src;
    }

    public void setImg_src(ServerCateRes.ImgBean img_src) {
        this.img_src = img_src;
    }

    public int getReceipt_num() {
        return receipt_num;
    }

    public void setReceipt_num(int receipt_num) {
        this.receipt_num = receipt_num;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public float getLevel() {
        return level;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one for one. The
     * flags argument is passed on to the nested img_src so it is written under the same flags.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.id);
        parcel.writeString(this.img_id);
        parcel.writeString(this.name);
        parcel.writeInt(this.age);
        parcel.writeString(this.address);
        parcel.writeString(this.education);
        parcel.writeString(this.experience);
        parcel.writeString(this.belief);
        parcel.writeString(this.introduce);
        parcel.writeLong(this.create_time);
        parcel.writeInt(this.status);
        parcel.writeString(this.status_time);
        parcel.writeInt(this.user_id);
        parcel.writeParcelable(this.img_src, flags);
        parcel.writeInt(this.receipt_num);
        parcel.writeString(this.praise);
        parcel.writeFloat(this.level);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves the ints, the long and the float at zero, and every String and img_src at null, until
     * the setters fill them.
     */
    public ServerPersonSellerRes() {
    }

    /**
     * Reads strictly in the order writeToParcel wrote, from id through level. Swapping two
     * readString calls, for example name and address, would silently exchange those values. Moving
     * an int past a String would misread every later field.
     */
    protected ServerPersonSellerRes(Parcel in) {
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
        // The ImgBean class loader lets readParcelable resolve the class name that writeParcelable
        // stored for img_src.
        this.img_src = in.readParcelable(ServerCateRes.ImgBean.class.getClassLoader());
        this.receipt_num = in.readInt();
        this.praise = in.readString();
        this.level = in.readFloat();
    }

    /**
     * Parcel finds this through reflection, so it must stay public static final and be named
     * CREATOR.
     */
    public static final Parcelable.Creator<ServerPersonSellerRes> CREATOR = new Parcelable.Creator<ServerPersonSellerRes>() {
        @Override
        public ServerPersonSellerRes createFromParcel(Parcel parcel) {
            return new ServerPersonSellerRes(parcel);
        }

        @Override
        public ServerPersonSellerRes[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new ServerPersonSellerRes[size];
        }
    };
}
