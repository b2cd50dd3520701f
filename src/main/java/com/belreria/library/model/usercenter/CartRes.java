package com.belreria.library.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.belreria.library.model.server.ServerCateRes;

import java.util.List;

/**
 * Parcelable cart line: ids, quantity, title, charge type, prices, images, person, remark and a
 * checked flag, each with a getter and setter. writeToParcel and the Parcel constructor handle all
 * eleven fields in one fixed order, so CartParentRes can parcel a list of these.
 */
public class CartRes implements Parcelable {

    /**
     * server_id and business_id are ints here, while CartEditReq carries them as strings, so they
     * must be converted when building an edit request.
     */
    private int server_id;
    private int business_id;
    private int num;
    private String server_title;
    /**
     * charge_type holds a ServerChargeType code, 1 for YiKouJia and 2 for DingJin; compare it with
     * getType() rather than with an enum constant.
     */
    private int charge_type;
    /**
     * Both prices are kept as strings, so any arithmetic on them has to parse them first.
     */
    private String server_charge_price;
    private String deposit_price;
    /**
     * Images reuse ServerCateRes.ImgBean, each wrapping one url.
     */
    private List<ServerCateRes.ImgBean> server_file;
    /**
     * person_id is a string, unlike the int ids above.
     */
    private String person_id;
    private String remark;
    private boolean checked;

    public int getServer_id() {
        return server_id;
    }

    public void setServer_id(int server_id) {
        this.server_id = server_id;
    }

    public int getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(int business_id) {
        this.business_id = business_id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getServer_title() {
        return server_title;
    }

    public void setServer_title(String server_title) {
        this.server_title = server_title;
    }

    public int getCharge_type() {
        return charge_type;
    }

    public void setCharge_type(int charge_type) {
        this.charge_type = charge_type;
    }

    public String getServer_charge_price() {
        return server_charge_price;
    }

    public void setServer_charge_price(String server_charge_price) {
        this.server_charge_price = server_charge_price;
    }

    public String getDeposit_price() {
        return deposit_price;
    }

    public void setDeposit_price(String deposit_price) {
        this.deposit_price = deposit_price;
    }

    public List<ServerCateRes.ImgBean> getServer_file() {
        return server_file;
    }

    public void setServer_file(List<ServerCateRes.ImgBean> server_file) {
        this.server_file = server_file;
    }

    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: three ints, title, charge_type, two price strings, image list, person_id, remark,
        // then checked as one byte; the Parcel constructor must read exactly this sequence, since
        // a parcel has no field names and a swap would misassign values.
        dest.writeInt(this.server_id);
        dest.writeInt(this.business_id);
        dest.writeInt(this.num);
        dest.writeString(this.server_title);
        dest.writeInt(this.charge_type);
        dest.writeString(this.server_charge_price);
        dest.writeString(this.deposit_price);
        dest.writeTypedList(this.server_file);
        dest.writeString(this.person_id);
        dest.writeString(this.remark);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    public CartRes() {
    }

    protected CartRes(Parcel in) {
        this.server_id = in.readInt();
        this.business_id = in.readInt();
        this.num = in.readInt();
        this.server_title = in.readString();
        this.charge_type = in.readInt();
        this.server_charge_price = in.readString();
        this.deposit_price = in.readString();
        // The image list is rebuilt through ImgBean.CREATOR; a null list written by writeTypedList
        // comes back as null, not empty.
        this.server_file = in.createTypedArrayList(ServerCateRes.ImgBean.CREATOR);
        this.person_id = in.readString();
        this.remark = in.readString();
        // A byte of 1 reads as true, 0 as false.
        this.checked = in.readByte() != 0;
    }

    public static final Creator<CartRes> CREATOR = new Creator<CartRes>() {
        @Override
        public CartRes createFromParcel(Parcel source) {
            return new CartRes(source);
        }

        @Override
        public CartRes[] newArray(int size) {
            return new CartRes[size];
        }
    };
}
