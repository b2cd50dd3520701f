/*
 * Holds one listing record as plain fields with getters and setters, and lets it pass between
 * Android components as a Parcelable. writeToParcel flattens the fields in a fixed sequence, and
 * the protected Parcel constructor reads them back in exactly that sequence when CREATOR rebuilds
 * an instance. The nested category and unit records travel as their own Parcelables, and the two
 * image lists travel as typed lists of ServerCateRes.ImgBean. A Parcel carries no field names, so
 * any field that is added, removed or retyped must change both methods at the same position.
 */
package com.belreria.library.model.business;

import android.os.Parcel;
import android.os.Parcelable;

import com.belreria.library.model.common.IDNameRes;
import com.belreria.library.model.server.ServerCateRes;

import java.util.List;

public class BusinessServerRes implements Parcelable {

    /**
     * The parcel order does not follow the order of these declarations. This field and
     * deposit_price are written near the end, after person_src, so reordering the declarations has
     * no effect on the parcel layout.
     */
    private String baozhang;
    private String deposit_price;
    private int id;
    private int business_id;
    private String title;
    private String content;
    private int cate_id;
    private int charge_type;
    private String charge_price;
    private int charge_unit_id;
    /**
     * This is a long written with writeLong, while update_time and delete_time are strings.
     * Changing any of their types means changing the matching write and read calls as well.
     */
    private long create_time;
    private String update_time;
    private String delete_time;
    private int is_refund;
    private String range;
    private String img_id;
    private String person_id;
    private int status;
    private String num;
    private String longitude;
    private String latitude;
    private String cate_name;
    private String unit_name;
    /**
     * Both records are parceled with writeParcelable, which records the concrete class name so the
     * reader can find the matching creator. A null value is written as a marker and read back as
     * null.
     */
    private IDNameRes server_cate;
    private IDNameRes server_unit;
    private int receipt_num;
    private int praise;
    private int distance;
    /**
     * The getters and setters hand out and store these list references directly. Parceling
     * rebuilds each list as a new ArrayList on the receiving side.
     */
    private List<ServerCateRes.ImgBean> img_src;
    private List<ServerCateRes.ImgBean> person_src;

    /**
     * These three strings fill the last three slots of the parcel, after deposit_price and
     * baozhang.
     */
    private String is_recommend;
    private String is_promotion;
    private String market_price;

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getIs_promotion() {
        return is_promotion;
    }

    public void setIs_promotion(String is_promotion) {
        this.is_promotion = is_promotion;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getBaozhang() {
        return baozhang;
    }

    public void setBaozhang(String baozhang) {
        this.baozhang = baozhang;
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

    public int getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(int business_id) {
        this.business_id = business_id;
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

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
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

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public List<ServerCateRes.ImgBean> getImg_src() {
        return img_src;
    }

    public void setImg_src(List<ServerCateRes.ImgBean> img_src) {
        this.img_src = img_src;
    }

    public List<ServerCateRes.ImgBean> getPerson_src() {
        return person_src;
    }

    public void setPerson_src(List<ServerCateRes.ImgBean> person_src) {
        this.person_src = person_src;
    }

    /**
     * Returns 0, so the object declares no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.business_id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeInt(this.cate_id);
        dest.writeInt(this.charge_type);
        dest.writeString(this.charge_price);
        dest.writeInt(this.charge_unit_id);
        dest.writeLong(this.create_time);
        dest.writeString(this.update_time);
        dest.writeString(this.delete_time);
        dest.writeInt(this.is_refund);
        dest.writeString(this.range);
        dest.writeString(this.img_id);
        dest.writeString(this.person_id);
        dest.writeInt(this.status);
        dest.writeString(this.num);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.cate_name);
        dest.writeString(this.unit_name);
        // The flags are passed through so the nested Parcelables see the same write context as
        // this object.
        dest.writeParcelable(this.server_cate, flags);
        dest.writeParcelable(this.server_unit, flags);
        dest.writeInt(this.receipt_num);
        dest.writeInt(this.praise);
        dest.writeInt(this.distance);
        // writeTypedList stores the size and then each element through its own writeToParcel. A
        // null list is stored as a size of -1, which createTypedArrayList turns back into null.
        dest.writeTypedList(this.img_src);
        dest.writeTypedList(this.person_src);
        dest.writeString(this.deposit_price);
        dest.writeString(this.baozhang);
        dest.writeString(this.is_recommend);
        dest.writeString(this.is_promotion);
        dest.writeString(this.market_price);
    }

    /**
     * Leaves every field at its Java default (0, 0L or null) until callers fill the fields through
     * the setters.
     */
    public BusinessServerRes() {
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel, reading values in the identical
     * order and with identical types. If a read uses the wrong type or position, every later field
     * lands misaligned.
     */
    protected BusinessServerRes(Parcel in) {
        this.id = in.readInt();
        this.business_id = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.cate_id = in.readInt();
        this.charge_type = in.readInt();
        this.charge_price = in.readString();
        this.charge_unit_id = in.readInt();
        this.create_time = in.readLong();
        this.update_time = in.readString();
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
        // IDNameRes's class loader is passed so that readParcelable can resolve the class name
        // recorded by writeParcelable.
        this.server_cate = in.readParcelable(IDNameRes.class.getClassLoader());
        this.server_unit = in.readParcelable(IDNameRes.class.getClassLoader());
        this.receipt_num = in.readInt();
        this.praise = in.readInt();
        this.distance = in.readInt();
        // ImgBean.CREATOR builds each element. The result is a fresh ArrayList, or null if the
        // list was null when written.
        this.img_src = in.createTypedArrayList(ServerCateRes.ImgBean.CREATOR);
        this.person_src = in.createTypedArrayList(ServerCateRes.ImgBean.CREATOR);
        this.deposit_price = in.readString();
        this.baozhang = in.readString();
        this.is_recommend = in.readString();
        this.is_promotion = in.readString();
        this.market_price = in.readString();
    }

    /**
     * The platform uses this creator to recreate instances. createFromParcel delegates to the
     * protected constructor, and newArray allocates an array of the requested size with every slot
     * set to null.
     */
    public static final Parcelable.Creator<BusinessServerRes> CREATOR = new Parcelable.Creator<BusinessServerRes>() {
        @Override
        public BusinessServerRes createFromParcel(Parcel source) {
            return new BusinessServerRes(source);
        }

        @Override
        public BusinessServerRes[] newArray(int size) {
            return new BusinessServerRes[size];
        }
    };
}
