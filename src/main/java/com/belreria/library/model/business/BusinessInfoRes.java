/*
 * Carries the details of one business record, including contact, license, identity, location and
 * account settings, a nested category object and three image lists, and moves it between Android
 * components as a Parcelable. A record is filled either through setters after the no-argument
 * constructor or by the protected constructor reading a Parcel. That constructor must read values
 * in the exact order writeToParcel wrote them. The sequence mixes ints, a long, strings, a nested
 * Parcelable and typed lists, so the two methods must stay aligned entry by entry.
 */
package com.belreria.library.model.business;

import android.os.Parcel;
import android.os.Parcelable;

import com.belreria.library.model.server.ServerCateRes;

import java.util.List;

/**
 * 商家信息详情返回
 */
public class BusinessInfoRes implements Parcelable {

    /**
     * id, mode, license_long, user_id, is_do, status, business_status and business_headimg are
     * primitive ints, so an unset value reads as 0 rather than null and cannot be told apart from
     * a real 0.
     */
    private int id;
    private String name;
    private String address;
    private String img_id;
    private String mobile;
    private String contact;
    private String server_cate_id;
    private String license_id;
    private String ID_card_id;
    private int mode;
    /**
     * create_time is a long and is parcelled with writeLong and readLong; changing its type in
     * only one of the two methods would shift every later entry.
     */
    private long create_time;
    private String ID_name;
    private String ID_code;
    private int license_long;
    private String license_endtime;
    private String license_name;
    private String license_code;
    private int user_id;
    private int is_do;
    private String do_start_time;
    private String do_end_time;
    private int status;
    private String longitude;
    private String latitude;
    private String evaluate;
    private String server_type;
    private String msg;
    private String user_mobile;
    private String nickname;
    private String headimg;
    private String password;
    /**
     * balance is a String, so no arithmetic or rounding happens here; it is parcelled as the exact
     * text set.
     */
    private String balance;
    private String alipay_account;
    private String alipay_name;
    private String active_push;
    private String voice_remind;
    /**
     * server_cate is a nested ServerCateRes written with writeParcelable; it may be null and is
     * restored using ServerCateRes's class loader.
     */
    private ServerCateRes server_cate;
    private int business_status;
    private String headimg_src;
    /**
     * The three image lists share the ImgBean element type and are parcelled one after another in
     * this order: img_file_src, license_file_src, ID_card_file_src.
     */
    private List<ServerCateRes.ImgBean> img_file_src;
    private List<ServerCateRes.ImgBean> license_file_src;
    private List<ServerCateRes.ImgBean> ID_card_file_src;

    /**
     * business_headimg is an int and business_headimg_src a string; the two are stored and
     * parcelled independently, and nothing here derives one from the other.
     */
    private int business_headimg;
    private String business_headimg_src;

    public int getBusiness_headimg() {
        return business_headimg;
    }

    public void setBusiness_headimg(int business_headimg) {
        this.business_headimg = business_headimg;
    }

    public String getBusiness_headimg_src() {
        return business_headimg_src;
    }

    public void setBusiness_headimg_src(String business_headimg_src) {
        this.business_headimg_src = business_headimg_src;
    }

    /**
     * Leaves the ints and the long at 0 and every object field null; callers fill the record
     * through setters.
     */
    public BusinessInfoRes() {
    }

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImg_id() {
        return img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getServer_cate_id() {
        return server_cate_id;
    }

    public void setServer_cate_id(String server_cate_id) {
        this.server_cate_id = server_cate_id;
    }

    public String getLicense_id() {
        return license_id;
    }

    public void setLicense_id(String license_id) {
        this.license_id = license_id;
    }

    public String getID_card_id() {
        return ID_card_id;
    }

    public void setID_card_id(String ID_card_id) {
        this.ID_card_id = ID_card_id;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getID_name() {
        return ID_name;
    }

    public void setID_name(String ID_name) {
        this.ID_name = ID_name;
    }

    public String getID_code() {
        return ID_code;
    }

    public void setID_code(String ID_code) {
        this.ID_code = ID_code;
    }

    public int getLicense_long() {
        return license_long;
    }

    public void setLicense_long(int license_long) {
        this.license_long = license_long;
    }

    public String getLicense_endtime() {
        return license_endtime;
    }

    public void setLicense_endtime(String license_endtime) {
        this.license_endtime = license_endtime;
    }

    public String getLicense_name() {
        return license_name;
    }

    public void setLicense_name(String license_name) {
        this.license_name = license_name;
    }

    public String getLicense_code() {
        return license_code;
    }

    public void setLicense_code(String license_code) {
        this.license_code = license_code;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getIs_do() {
        return is_do;
    }

    public void setIs_do(int is_do) {
        this.is_do = is_do;
    }

    public String getDo_start_time() {
        return do_start_time;
    }

    public void setDo_start_time(String do_start_time) {
        this.do_start_time = do_start_time;
    }

    public String getDo_end_time() {
        return do_end_time;
    }

    public void setDo_end_time(String do_end_time) {
        this.do_end_time = do_end_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getServer_type() {
        return server_type;
    }

    public void setServer_type(String server_type) {
        this.server_type = server_type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public String getAlipay_name() {
        return alipay_name;
    }

    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
    }

    public String getActive_push() {
        return active_push;
    }

    public void setActive_push(String active_push) {
        this.active_push = active_push;
    }

    public String getVoice_remind() {
        return voice_remind;
    }

    public void setVoice_remind(String voice_remind) {
        this.voice_remind = voice_remind;
    }

    public ServerCateRes getServer_cate() {
        return server_cate;
    }

    public void setServer_cate(ServerCateRes server_cate) {
        this.server_cate = server_cate;
    }

    public int getBusiness_status() {
        return business_status;
    }

    public void setBusiness_status(int business_status) {
        this.business_status = business_status;
    }

    public String getHeadimg_src() {
        return headimg_src;
    }

    public void setHeadimg_src(String headimg_src) {
        this.headimg_src = headimg_src;
    }

    /**
     * List getters return the stored list itself, not a copy, so changes made through the returned
     * list show up in this object and in what it later parcels.
     */
    public List<ServerCateRes.ImgBean> getImg_file_src() {
        return img_file_src;
    }

    public void setImg_file_src(List<ServerCateRes.ImgBean> img_file_src) {
        this.img_file_src = img_file_src;
    }

    public List<ServerCateRes.ImgBean> getLicense_file_src() {
        return license_file_src;
    }

    public void setLicense_file_src(List<ServerCateRes.ImgBean> license_file_src) {
        this.license_file_src = license_file_src;
    }

    public List<ServerCateRes.ImgBean> getID_card_file_src() {
        return ID_card_file_src;
    }

    public void setID_card_file_src(List<ServerCateRes.ImgBean> ID_card_file_src) {
        this.ID_card_file_src = ID_card_file_src;
    }

    /**
     * Returns 0, declaring no file descriptors among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 44 entries in a fixed order; flags is used only when writing the nested server_cate,
     * which receives the same flags this call was given.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is the first entry and is read first by the Parcel constructor; every later entry
        // depends on all earlier ones having matching types, since an int takes a different width
        // from a long or a string.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.img_id);
        dest.writeString(this.mobile);
        dest.writeString(this.contact);
        dest.writeString(this.server_cate_id);
        dest.writeString(this.license_id);
        dest.writeString(this.ID_card_id);
        // mode is written as an int here, unlike the string mode of BusinessAuthReq, so a value
        // moved from one class to the other needs converting.
        dest.writeInt(this.mode);
        dest.writeLong(this.create_time);
        dest.writeString(this.ID_name);
        dest.writeString(this.ID_code);
        dest.writeInt(this.license_long);
        dest.writeString(this.license_endtime);
        dest.writeString(this.license_name);
        dest.writeString(this.license_code);
        dest.writeInt(this.user_id);
        dest.writeInt(this.is_do);
        dest.writeString(this.do_start_time);
        dest.writeString(this.do_end_time);
        dest.writeInt(this.status);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.evaluate);
        dest.writeString(this.server_type);
        dest.writeString(this.msg);
        dest.writeString(this.user_mobile);
        dest.writeString(this.nickname);
        dest.writeString(this.headimg);
        dest.writeString(this.password);
        dest.writeString(this.balance);
        dest.writeString(this.alipay_account);
        dest.writeString(this.alipay_name);
        dest.writeString(this.active_push);
        dest.writeString(this.voice_remind);
        // writeParcelable records the nested object's class name ahead of its contents, which is
        // why the reader needs a class loader able to find ServerCateRes.
        dest.writeParcelable(this.server_cate, flags);
        dest.writeInt(this.business_status);
        dest.writeString(this.headimg_src);
        // Each writeTypedList writes the list size followed by every element, or a marker for a
        // null list, which createTypedArrayList reverses.
        dest.writeTypedList(this.img_file_src);
        dest.writeTypedList(this.license_file_src);
        dest.writeTypedList(this.ID_card_file_src);
        // The head-image id and its source string come last; a field appended after them must be
        // read after business_headimg_src as well.
        dest.writeInt(this.business_headimg);
        dest.writeString(this.business_headimg_src);
    }

    /**
     * Reads the 44 entries back in the exact writeToParcel order; for example the tenth entry is
     * mode, read as an int right after the leading id and eight strings.
     */
    protected BusinessInfoRes(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.address = in.readString();
        this.img_id = in.readString();
        this.mobile = in.readString();
        this.contact = in.readString();
        this.server_cate_id = in.readString();
        this.license_id = in.readString();
        this.ID_card_id = in.readString();
        this.mode = in.readInt();
        this.create_time = in.readLong();
        this.ID_name = in.readString();
        this.ID_code = in.readString();
        this.license_long = in.readInt();
        this.license_endtime = in.readString();
        this.license_name = in.readString();
        this.license_code = in.readString();
        this.user_id = in.readInt();
        this.is_do = in.readInt();
        this.do_start_time = in.readString();
        this.do_end_time = in.readString();
        this.status = in.readInt();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.evaluate = in.readString();
        this.server_type = in.readString();
        this.msg = in.readString();
        this.user_mobile = in.readString();
        this.nickname = in.readString();
        this.headimg = in.readString();
        this.password = in.readString();
        this.balance = in.readString();
        this.alipay_account = in.readString();
        this.alipay_name = in.readString();
        this.active_push = in.readString();
        this.voice_remind = in.readString();
        // Passing ServerCateRes's class loader lets readParcelable resolve the class name written
        // by writeParcelable; a null server_cate written out is read back as null.
        this.server_cate = in.readParcelable(ServerCateRes.class.getClassLoader());
        this.business_status = in.readInt();
        this.headimg_src = in.readString();
        // Each list is rebuilt through ImgBean.CREATOR in the same order it was written; a list
        // that was null when written comes back null rather than empty.
        this.img_file_src = in.createTypedArrayList(ServerCateRes.ImgBean.CREATOR);
        this.license_file_src = in.createTypedArrayList(ServerCateRes.ImgBean.CREATOR);
        this.ID_card_file_src = in.createTypedArrayList(ServerCateRes.ImgBean.CREATOR);
        this.business_headimg = in.readInt();
        this.business_headimg_src = in.readString();
    }

    /**
     * Public static CREATOR is what the platform uses to unparcel this class; createFromParcel
     * delegates to the Parcel constructor, and newArray returns a null-filled array of the
     * requested size.
     */
    public static final Creator<BusinessInfoRes> CREATOR = new Creator<BusinessInfoRes>() {
        @Override
        public BusinessInfoRes createFromParcel(Parcel source) {
            return new BusinessInfoRes(source);
        }

        @Override
        public BusinessInfoRes[] newArray(int size) {
            return new BusinessInfoRes[size];
        }
    };
}
