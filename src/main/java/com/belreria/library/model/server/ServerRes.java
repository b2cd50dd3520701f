/*
 * Holds a flat record of thirty-three fields and moves it between Android components through a
 * Parcel. The fields include two IDNameRes objects, a ServerBusinessItem and a list of ImgBean
 * items. writeToParcel writes the fields in declaration order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Any field that is
 * added, removed or retyped has to change both places at the same position. The nested objects and
 * list items are marshalled by their own Parcelable code.
 */
package com.belreria.library.model.server;

import android.os.Parcel;
import android.os.Parcelable;

import com.belreria.library.model.common.IDNameRes;

import java.util.List;

public class ServerRes implements Parcelable {

    private int id;
    private String title;
    private String content;
    private int cate_id;
    private int charge_type;
    /**
     * Prices are Strings and pass through the parcel unparsed, so a value like "12.50" comes back
     * with exactly the same text.
     */
    private String charge_price;
    private String deposit_price;
    private int charge_unit_id;
    /**
     * create_time and update_time are longs written with writeLong, while delete_time is a String
     * written with writeString. The read side must use the matching method for each, or every
     * later value shifts.
     */
    private long create_time;
    private long update_time;
    private String delete_time;
    private int is_refund;
    private String range;
    private String img_id;
    private String person_id;
    private int status;
    private String num;
    /**
     * Coordinates are Strings too, and nothing here converts them to numbers, so callers that need
     * arithmetic must parse them.
     */
    private String longitude;
    private String latitude;
    private String cate_name;
    private String unit_name;
    private String business_name;
    private String business_mobile;
    private String baozhang;
    /**
     * server_cate and server_unit are both IDNameRes, each written with writeParcelable and read
     * back with the IDNameRes class loader. Either may be null.
     */
    private IDNameRes server_cate;
    private IDNameRes server_unit;
    private int receipt_num;
    private String praise;
    private int distance;
    private String yytime;
    private ServerBusinessItem business;
    /**
     * Marshalled with writeTypedList, which writes an element count and then each item without a
     * class name. Reading it back therefore uses ImgBean.CREATOR directly rather than a class
     * loader.
     */
    private List<ServerCateRes.ImgBean> img_src;
    /**
     * yssl's getter comes first in the class, but its parcel position follows its declaration, so
     * it is the last value written and read.
     */
    private int yssl;

    public int getYssl() {
        return yssl;
    }

    public void setYssl(int yssl) {
        this.yssl = yssl;
    }

    public String getDeposit_price() {
        return deposit_price;
    }

    public void setDeposit_price(String deposit_price) {
        this.deposit_price = deposit_price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public int getCharge_type() {
        return charge_type;
    }

    public void setCharge_type(int charge_type) {
        this.charge_type = charge_type;
    }

    public String getCharge_price() {
        return charge_price;
    }

    public void setCharge_price(String charge_price) {
        this.charge_price = charge_price;
    }

    public int getCharge_unit_id() {
        return charge_unit_id;
    }

    public void setCharge_unit_id(int charge_unit_id) {
        this.charge_unit_id = charge_unit_id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public String getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(String delete_time) {
        this.delete_time = delete_time;
    }

    public int getIs_refund() {
        return is_refund;
    }

    public void setIs_refund(int is_refund) {
        this.is_refund = is_refund;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getImg_id() {
        return img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public String getBusiness_mobile() {
        return business_mobile;
    }

    public void setBusiness_mobile(String business_mobile) {
        this.business_mobile = business_mobile;
    }

    public String getBaozhang() {
        return baozhang;
    }

    public void setBaozhang(String baozhang) {
        this.baozhang = baozhang;
    }

    public IDNameRes getServer_cate() {
        return server_cate;
    }

    public void setServer_cate(IDNameRes server_cate) {
        this.server_cate = server_cate;
    }

    public IDNameRes getServer_unit() {
        return server_unit;
    }

    public void setServer_unit(IDNameRes server_unit) {
        this.server_unit = server_unit;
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

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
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
     * Returns the stored list itself, so changes made through the returned reference are seen by
     * this object. The setter likewise keeps the reference it is given.
     */
    public List<ServerCateRes.ImgBean> getImg_src() {
        return img_src;
    }

    public void setImg_src(List<ServerCateRes.ImgBean> img_src) {
        this.img_src = img_src;
    }

    /**
     * Passes flags on to each nested writeParcelable call, so server_cate, server_unit and
     * business are written under the same flags.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.content);
        parcel.writeInt(this.cate_id);
        parcel.writeInt(this.charge_type);
        parcel.writeString(this.charge_price);
        parcel.writeString(this.deposit_price);
        parcel.writeInt(this.charge_unit_id);
        parcel.writeLong(this.create_time);
        parcel.writeLong(this.update_time);
        parcel.writeString(this.delete_time);
        parcel.writeInt(this.is_refund);
        parcel.writeString(this.range);
        parcel.writeString(this.img_id);
        parcel.writeString(this.person_id);
        parcel.writeInt(this.status);
        parcel.writeString(this.num);
        parcel.writeString(this.longitude);
        parcel.writeString(this.latitude);
        parcel.writeString(this.cate_name);
        parcel.writeString(this.unit_name);
        parcel.writeString(this.business_name);
        parcel.writeString(this.business_mobile);
        parcel.writeString(this.baozhang);
        parcel.writeParcelable(this.server_cate, flags);
        parcel.writeParcelable(this.server_unit, flags);
        parcel.writeInt(this.receipt_num);
        parcel.writeString(this.praise);
        parcel.writeInt(this.distance);
        parcel.writeString(this.yytime);
        parcel.writeParcelable(this.business, flags);
        // A null list is written as a -1 count and comes back as null. An empty list comes back as
        // a new empty list, so readers may see either case.
        parcel.writeTypedList(this.img_src);
        parcel.writeInt(this.yssl);
    }

    @Override
    public int describeContents() {
        // Reports 0, so no special contents such as file descriptors are flagged for this object.
        return 0;
    }

    /**
     * Leaves every number at zero and every String, nested object and the list at null.
     */
    public ServerRes() {
    }

    /**
     * Mirrors writeToParcel position for position. Most neighbouring fields are Strings, so a
     * misplaced readString does not throw; it just puts, say, title's text into content. The two
     * methods must therefore be edited together.
     */
    protected ServerRes(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.cate_id = in.readInt();
        this.charge_type = in.readInt();
        this.charge_price = in.readString();
        this.deposit_price = in.readString();
        this.charge_unit_id = in.readInt();
        this.create_time = in.readLong();
        this.update_time = in.readLong();
        this.delete_time = in.readString();
        this.is_refund = in.readInt();
        this.range = in.readString();
        this.img_id = in.readString();
        this.person_id = in.readString();
        this.status = in.readInt();
        this.num = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.cate_name = in.readString();
        this.unit_name = in.readString();
        this.business_name = in.readString();
        this.business_mobile = in.readString();
        this.baozhang = in.readString();
        // One loader serves both reads because both fields hold IDNameRes. It resolves the class
        // name that writeParcelable stored ahead of each object.
        this.server_cate = in.readParcelable(IDNameRes.class.getClassLoader());
        this.server_unit = in.readParcelable(IDNameRes.class.getClassLoader());
        this.receipt_num = in.readInt();
        this.praise = in.readString();
        this.distance = in.readInt();
        this.yytime = in.readString();
        // Uses ServerBusinessItem's loader, matching the writeParcelable call for business on the
        // write side.
        this.business = in.readParcelable(ServerBusinessItem.class.getClassLoader());
        // Builds a new list through ImgBean.CREATOR, so the list read back is a different object
        // from the one that was written.
        this.img_src = in.createTypedArrayList(ServerCateRes.ImgBean.CREATOR);
        // This is the last read, matching the last write; a field appended later must go after it
        // in both methods.
        this.yssl = in.readInt();
    }

    /**
     * Parcel finds this through reflection, so it must stay public static final and be named
     * CREATOR.
     */
    public static final Parcelable.Creator<ServerRes> CREATOR = new Parcelable.Creator<ServerRes>() {
        @Override
        public ServerRes createFromParcel(Parcel parcel) {
            return new ServerRes(parcel);
        }

        @Override
        public ServerRes[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new ServerRes[size];
        }
    };
}
