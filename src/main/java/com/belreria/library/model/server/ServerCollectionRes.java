/*
 * Describes one collected service entry as a flat bean that can cross Android component boundaries
 * in a Parcel. It holds ids, title, content, price, unit, category, counts, yytime, a business
 * summary and images. The accessors store and return values and references as given. writeToParcel
 * and the protected constructor must stay in lockstep across all 21 fields, including the three
 * nested Parcelables and the typed image list.
 */
package com.belreria.library.model.server;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ServerCollectionRes implements Parcelable {

    private int collec_id;
    /**
     * Written and read with writeLong/readLong, so the full 64-bit value survives the round trip.
     */
    private long create_time;
    private int server_id;
    private String server_title;
    private String server_content;
    /**
     * Kept as a String, so any arithmetic on it needs a parse first.
     */
    private String charge_price;
    private int server_num;
    private String unit_name;
    private int user_id;
    private String server_cate_name;
    private String img_id;
    private int cate_id;
    private int charge_unit_id;
    private int id;
    private ServerCateRes server_cate;
    private ServerUnitRes server_unit;
    private int receipt_num;
    /**
     * An int here, while ServerBusinessInfoRes.BusinessInfoBean keeps its praise as a String.
     */
    private int praise;
    private String yytime;
    private ServerBusinessItem business;
    private List<ServerCateRes.ImgBean> img_src;

    public int getCollec_id() {
        return collec_id;
    }

    public void setCollec_id(int collec_id) {
        this.collec_id = collec_id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getServer_id() {
        return server_id;
    }

    public void setServer_id(int server_id) {
        this.server_id = server_id;
    }

    public String getServer_title() {
        return server_title;
    }

    public void setServer_title(String server_title) {
        this.server_title = server_title;
    }

    public String getServer_content() {
        return server_content;
    }

    public void setServer_content(String server_content) {
        this.server_content = server_content;
    }

    public String getCharge_price() {
        return charge_price;
    }

    public void setCharge_price(String charge_price) {
        this.charge_price = charge_price;
    }

    public int getServer_num() {
        return server_num;
    }

    public void setServer_num(int server_num) {
        this.server_num = server_num;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getServer_cate_name() {
        return server_cate_name;
    }

    public void setServer_cate_name(String server_cate_name) {
        this.server_cate_name = server_cate_name;
    }

    public String getImg_id() {
        return img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public int getCharge_unit_id() {
        return charge_unit_id;
    }

    public void setCharge_unit_id(int charge_unit_id) {
        this.charge_unit_id = charge_unit_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ServerCateRes getServer_cate() {
        return server_cate;
    }

    public void setServer_cate(ServerCateRes server_cate) {
        this.server_cate = server_cate;
    }

    public ServerUnitRes getServer_unit() {
        return server_unit;
    }

    public void setServer_unit(ServerUnitRes server_unit) {
        this.server_unit = server_unit;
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

    public String getYytime() {
        return yytime;
    }

    public void setYytime(String yytime) {
        this.yytime = yytime;
    }

    public ServerBusinessItem getBusiness() {
        return business;
    }

    public void setBusiness(ServerBusinessItem business) {
        this.business = business;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this object.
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
        // The sequence here is the wire format. A Parcel holds no field names, so moving one write
        // without moving the matching read in the Parcel constructor shifts every later field. An
        // int may then be read from the bytes of a String.
        dest.writeInt(this.collec_id);
        dest.writeLong(this.create_time);
        dest.writeInt(this.server_id);
        dest.writeString(this.server_title);
        dest.writeString(this.server_content);
        dest.writeString(this.charge_price);
        dest.writeInt(this.server_num);
        dest.writeString(this.unit_name);
        dest.writeInt(this.user_id);
        dest.writeString(this.server_cate_name);
        dest.writeString(this.img_id);
        dest.writeInt(this.cate_id);
        dest.writeInt(this.charge_unit_id);
        dest.writeInt(this.id);
        // writeParcelable stores each nested object's class name before its contents and writes a
        // null marker when the field is null, so a missing category, unit or business comes back
        // as null.
        dest.writeParcelable(this.server_cate, flags);
        dest.writeParcelable(this.server_unit, flags);
        dest.writeInt(this.receipt_num);
        dest.writeInt(this.praise);
        dest.writeString(this.yytime);
        dest.writeParcelable(this.business, flags);
        // A null img_src is written as a count of -1; otherwise the count is followed by each
        // element's fields.
        dest.writeTypedList(this.img_src);
    }

    /**
     * Leaves every field null or 0 for the setters to fill.
     */
    public ServerCollectionRes() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    protected ServerCollectionRes(Parcel in) {
        this.collec_id = in.readInt();
        this.create_time = in.readLong();
        this.server_id = in.readInt();
        this.server_title = in.readString();
        this.server_content = in.readString();
        this.charge_price = in.readString();
        this.server_num = in.readInt();
        this.unit_name = in.readString();
        this.user_id = in.readInt();
        this.server_cate_name = in.readString();
        this.img_id = in.readString();
        this.cate_id = in.readInt();
        this.charge_unit_id = in.readInt();
        this.id = in.readInt();
        // Each class loader passed to readParcelable must be able to load the class name written
        // for that field.
        this.server_cate = in.readParcelable(ServerCateRes.class.getClassLoader());
        this.server_unit = in.readParcelable(ServerUnitRes.class.getClassLoader());
        this.receipt_num = in.readInt();
        this.praise = in.readInt();
        this.yytime = in.readString();
        this.business = in.readParcelable(ServerBusinessItem.class.getClassLoader());
        // A count of -1 gives null here, not an empty list.
        this.img_src = in.createTypedArrayList(ServerCateRes.ImgBean.CREATOR);
    }

    /**
     * The framework finds this field by the name CREATOR when it unparcels the entry.
     */
    public static final Creator<ServerCollectionRes> CREATOR = new Creator<ServerCollectionRes>() {
        @Override
        public ServerCollectionRes createFromParcel(Parcel source) {
            return new ServerCollectionRes(source);
        }

        @Override
        public ServerCollectionRes[] newArray(int size) {
            return new ServerCollectionRes[size];
        }
    };
}
