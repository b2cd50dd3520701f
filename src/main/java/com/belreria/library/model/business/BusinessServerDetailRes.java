/*
 * Carries the full set of values shown for one service entry and passes them between Android
 * components as a Parcelable. Values come in through the setters or the Parcel constructor, and go
 * out through the getters or writeToParcel. writeToParcel and the protected Parcel constructor
 * form one wire format. Each field is written and read at the same position with the same
 * primitive type, so the two must always be edited together. The nested image lists and the share
 * value are handed to their own Parcelable types, ServerCateRes.ImgBean and ShareRes.
 */
package com.belreria.library.model.business;

import android.os.Parcel;
import android.os.Parcelable;

import com.belreria.library.model.ShareRes;
import com.belreria.library.model.server.ServerCateRes;

import java.util.List;

/**
 * 商户服务详情
 */

public class BusinessServerDetailRes implements Parcelable {

    /**
     * The int fields default to 0 when never set, and that 0 is what gets parcelled, so a receiver
     * cannot tell an unset id from a real zero.
     */
    private int id;
    private int business_id;
    private String title;
    private String content;
    private int cate_id;
    private int charge_type;
    private String charge_price;
    private int charge_unit_id;
    /**
     * create_time is a long parcelled with writeLong/readLong, while update_time and delete_time
     * are strings. Changing any of these types means changing both parcel methods together.
     */
    private long create_time;
    private String update_time;
    private String delete_time;
    private int is_refund;
    private String range;
    private String img_id;
    private String person_id;
    private int status;
    private int num;
    private String longitude;
    private String latitude;
    private String deposit_price;
    private String baozhang;
    private String cate_name;
    private String unit_name;
    private String business_name;
    private String business_mobile;
    private int receipt_num;
    private String praise;
    private int comment_num;
    private int in_car_num;
    private String is_collection;
    private String jdl;
    private String business_do_start_time;
    /**
     * Both image lists may be null. writeTypedList records a null list as a negative count and
     * createTypedArrayList turns that back into null, so null survives a round trip rather than
     * becoming an empty list.
     */
    private List<ServerCateRes.ImgBean> img_src;
    private List<ServerCateRes.ImgBean> person_src;
    private int yssl;
    /**
     * A nested Parcelable that may be null. writeParcelable stores its class name ahead of its
     * data, and a null share is read back as null.
     */
    private ShareRes share;
    /**
     * These last three fields are also the last three values in the parcel, written after share
     * and read after it.
     */
    private String is_recommend;
    private String  is_promotion;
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

    public ShareRes getShare() {
        return share;
    }

    public void setShare(ShareRes share) {
        this.share = share;
    }

    public int getYssl() {
        return yssl;
    }

    public void setYssl(int yssl) {
        this.yssl = yssl;
    }

    public String getBusiness_do_start_time() {
        return business_do_start_time;
    }

    public void setBusiness_do_start_time(String business_do_start_time) {
        this.business_do_start_time = business_do_start_time;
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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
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

    public String getDeposit_price() {
        return deposit_price;
    }

    public void setDeposit_price(String deposit_price) {
        this.deposit_price = deposit_price;
    }

    public String getBaozhang() {
        return baozhang;
    }

    public void setBaozhang(String baozhang) {
        this.baozhang = baozhang;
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

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getIn_car_num() {
        return in_car_num;
    }

    public void setIn_car_num(int in_car_num) {
        this.in_car_num = in_car_num;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public String getJdl() {
        return jdl;
    }

    public void setJdl(String jdl) {
        this.jdl = jdl;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list change
     * this object.
     */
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

    @Override
    public int describeContents() {
        // Returns 0, meaning this object's parcel holds no flagged special contents such as file
        // descriptors.
        return 0;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor reads back one for one. For
     * example, if a new string were written after title but not read there, content would receive
     * that string, and every later read would shift by one slot, corrupting the ints, both lists
     * and the share value.
     */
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
        // Written as a long, which takes more room than an int, and matched by readLong. Reading
        // it as an int would leave the reader misaligned for every field after it.
        dest.writeLong(this.create_time);
        dest.writeString(this.update_time);
        dest.writeString(this.delete_time);
        dest.writeInt(this.is_refund);
        dest.writeString(this.range);
        dest.writeString(this.img_id);
        dest.writeString(this.person_id);
        dest.writeInt(this.status);
        dest.writeInt(this.num);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.deposit_price);
        dest.writeString(this.baozhang);
        dest.writeString(this.cate_name);
        dest.writeString(this.unit_name);
        dest.writeString(this.business_name);
        dest.writeString(this.business_mobile);
        dest.writeInt(this.receipt_num);
        dest.writeString(this.praise);
        dest.writeInt(this.comment_num);
        dest.writeInt(this.in_car_num);
        dest.writeString(this.is_collection);
        dest.writeString(this.jdl);
        dest.writeString(this.business_do_start_time);
        // Typed lists are written without element class names, so the reader must supply
        // ImgBean.CREATOR to rebuild each element.
        dest.writeTypedList(this.img_src);
        dest.writeTypedList(this.person_src);
        dest.writeInt(this.yssl);
        // The incoming flags are passed on so the nested share object is written under the same
        // parcelling flags as its parent.
        dest.writeParcelable(this.share, flags);
        dest.writeString(this.is_recommend);
        dest.writeString(this.is_promotion);
        dest.writeString(this.market_price);
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances from a
     * Parcel. createFromParcel delegates to the protected constructor, and newArray only allocates
     * an array of nulls.
     */
    public static final Creator<BusinessServerDetailRes> CREATOR = new Creator<BusinessServerDetailRes>() {
        @Override
        public BusinessServerDetailRes createFromParcel(Parcel in) {
            return new BusinessServerDetailRes(in);
        }

        @Override
        public BusinessServerDetailRes[] newArray(int size) {
            return new BusinessServerDetailRes[size];
        }
    };

    /**
     * Leaves every int and long at 0 and every reference at null until the setters are called.
     */
    public BusinessServerDetailRes() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, using the matching read
     * method for each. It assumes the Parcel is positioned at the start of this object's data.
     */
    protected BusinessServerDetailRes(Parcel in) {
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
        this.num = in.readInt();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.deposit_price = in.readString();
        this.baozhang = in.readString();
        this.cate_name = in.readString();
        this.unit_name = in.readString();
        this.business_name = in.readString();
        this.business_mobile = in.readString();
        this.receipt_num = in.readInt();
        this.praise = in.readString();
        this.comment_num = in.readInt();
        this.in_car_num = in.readInt();
        this.is_collection = in.readString();
        this.jdl = in.readString();
        this.business_do_start_time = in.readString();
        // The same ImgBean CREATOR serves both lists because both were written with writeTypedList
        // of ImgBean elements. A list written as null comes back as null here.
        this.img_src = in.createTypedArrayList(ServerCateRes.ImgBean.CREATOR);
        this.person_src = in.createTypedArrayList(ServerCateRes.ImgBean.CREATOR);
        this.yssl = in.readInt();
        // ShareRes's class loader is passed so that the Parcelable class named in the stream can
        // be found and instantiated.
        this.share = in.readParcelable(ShareRes.class.getClassLoader());
        this.is_recommend = in.readString();
        this.is_promotion = in.readString();
        this.market_price = in.readString();
    }

}
