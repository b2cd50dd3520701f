/*
 * Carries one person's profile values plus an image and two counters, and parcels them for passing
 * between Android components. The image is a single ServerCateRes.ImgBean written with
 * writeParcelable, unlike the image lists in the service detail type, which use typed lists.
 * writeToParcel and the protected Parcel constructor share one order and one primitive type per
 * field, so they must change together.
 */
package com.belreria.library.model.business;

import android.os.Parcel;
import android.os.Parcelable;

import com.belreria.library.model.server.ServerCateRes;

public class BusinessServerPersonRes implements Parcelable {

    /**
     * The int and long fields default to 0 and parcel as 0 when unset. Strings stay null and are
     * read back as null.
     */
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
     * create_time is a long while status_time is a string. Each is parcelled with its own matching
     * write and read method.
     */
    private long create_time;
    private int status;
    private String status_time;
    private int user_id;
    /**
     * A single nested Parcelable that may be null. writeParcelable records its class name, and
     * readParcelable returns null for a null entry.
     */
    private ServerCateRes.ImgBean img_src;
    private int receipt_num;
    private String praise;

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

    @Override
    public int describeContents() {
        // Returns 0 because no special objects such as file descriptors are written.
        return 0;
    }

    /**
     * Writes ints, strings, a long and one nested Parcelable in a fixed sequence. Ints and strings
     * take different space in the parcel, so moving one write without its matching read misaligns
     * every later field. For example, swapping name and age here alone would make the constructor
     * read age from string data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // Unlike a typed-list write, this stores the class name first, so the reader needs a class
        // loader rather than a CREATOR.
        dest.writeParcelable(this.img_src, flags);
        dest.writeInt(this.receipt_num);
        dest.writeString(this.praise);
    }

    public BusinessServerPersonRes() {
    }

    /**
     * Reads each field back at the position, and with the type, that writeToParcel used.
     */
    protected BusinessServerPersonRes(Parcel in) {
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
        // ImgBean's class loader is passed so that the class named in the stream can be loaded
        // when rebuilding the image.
        this.img_src = in.readParcelable(ServerCateRes.ImgBean.class.getClassLoader());
        this.receipt_num = in.readInt();
        this.praise = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild instances. createFromParcel
     * delegates to the protected constructor, and newArray only allocates.
     */
    public static final Creator<BusinessServerPersonRes> CREATOR = new Creator<BusinessServerPersonRes>() {
        @Override
        public BusinessServerPersonRes createFromParcel(Parcel source) {
            return new BusinessServerPersonRes(source);
        }

        @Override
        public BusinessServerPersonRes[] newArray(int size) {
            return new BusinessServerPersonRes[size];
        }
    };
}
