/*
 * Holds the values of one service entry as strings, including numeric ones such as ids, prices and
 * flags, and parcels them so the object can pass between Android components. The setters fill it,
 * and writeToParcel and the protected Parcel constructor carry it across. The parcel order does
 * not follow the declaration order: id comes first and business_id near the end, and the
 * constructor mirrors that order exactly.
 */
package com.belreria.library.model.business;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessServerEditReq implements Parcelable {

    /**
     * Declared first but parcelled after deposit_price. Its position in the stream is set by
     * writeToParcel, not by this declaration.
     */
    private String business_id;

    /**
     * Every field is a String, so an unset value is null rather than 0. writeString and readString
     * keep null as null across the parcel.
     */
    private String id;
    private String title;
    private String content;
    private String cate_id;
    private String status;
    private String range;
    private String charge_type;
    private String charge_price;
    private String charge_unit_id;
    private String is_refund;
    private String deposit_price;
    private String baozhang;
    private String img_id;
    private String person_id;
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

    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getCharge_type() {
        return charge_type;
    }

    public void setCharge_type(String charge_type) {
        this.charge_type = charge_type;
    }

    public String getCharge_price() {
        return charge_price;
    }

    public void setCharge_price(String charge_price) {
        this.charge_price = charge_price;
    }

    public String getCharge_unit_id() {
        return charge_unit_id;
    }

    public void setCharge_unit_id(String charge_unit_id) {
        this.charge_unit_id = charge_unit_id;
    }

    public String getIs_refund() {
        return is_refund;
    }

    public void setIs_refund(String is_refund) {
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no special objects such as file descriptors are written.
        return 0;
    }

    /**
     * The field order here is the wire format. baozhang, deposit_price and business_id are written
     * after status, and the Parcel constructor must read them at those same positions. Every value
     * is a string, so a mismatch would not fail loudly; it would put one field's text into
     * another.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.cate_id);
        dest.writeString(this.charge_type);
        dest.writeString(this.charge_price);
        dest.writeString(this.charge_unit_id);
        dest.writeString(this.is_refund);
        dest.writeString(this.range);
        dest.writeString(this.img_id);
        dest.writeString(this.person_id);
        dest.writeString(this.status);
        dest.writeString(this.baozhang);
        dest.writeString(this.deposit_price);
        dest.writeString(this.business_id);
        dest.writeString(this.is_recommend);
        dest.writeString(this.is_promotion);
        dest.writeString(this.market_price);
    }

    public BusinessServerEditReq() {
    }

    /**
     * Mirrors writeToParcel slot for slot. For example, the fifteenth string read goes to
     * business_id because business_id is the fifteenth string written, after baozhang and
     * deposit_price.
     */
    protected BusinessServerEditReq(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.cate_id = in.readString();
        this.charge_type = in.readString();
        this.charge_price = in.readString();
        this.charge_unit_id = in.readString();
        this.is_refund = in.readString();
        this.range = in.readString();
        this.img_id = in.readString();
        this.person_id = in.readString();
        this.status = in.readString();
        this.baozhang = in.readString();
        this.deposit_price = in.readString();
        this.business_id = in.readString();
        this.is_recommend = in.readString();
        this.is_promotion = in.readString();
        this.market_price = in.readString();
    }

    /**
     * Android finds this static field by name when unparcelling. createFromParcel delegates to the
     * protected constructor, and newArray only allocates.
     */
    public static final Creator<BusinessServerEditReq> CREATOR = new Creator<BusinessServerEditReq>() {
        @Override
        public BusinessServerEditReq createFromParcel(Parcel source) {
            return new BusinessServerEditReq(source);
        }

        @Override
        public BusinessServerEditReq[] newArray(int size) {
            return new BusinessServerEditReq[size];
        }
    };
}
