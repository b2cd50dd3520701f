/*
 * Holds a business's profile, gallery images, service, staff and comment counts, a follow value,
 * avatar and share data, and carries them between Android components as a Parcel. The getters and
 * setters store and return values as given, with no checks. writeToParcel and the protected Parcel
 * constructor form a pair: each field is written and then read back in the same fixed sequence.
 * The nested BusinessInfoBean runs the same scheme for its own fields. CREATOR is what the
 * framework calls to rebuild an instance from that stream.
 */
package com.belreria.library.model.server;

import android.os.Parcel;
import android.os.Parcelable;

import com.belreria.library.model.ImageSrcRes;
import com.belreria.library.model.ShareRes;

import java.util.List;

/**
 * 服务商家信息响应对象
 */
public class ServerBusinessInfoRes implements Parcelable {

    /**
     * 商家信息
     */
    private BusinessInfoBean business;
    /**
     * 文件
     */
    private List<ServerCateRes.ImgBean> img_file_src;
    /**
     * 服务数量
     */
    private int server_num;
    /**
     * 服务人员数量
     */
    private int server_person_num;
    /**
     * 评价数量
     */
    private int comment_num;
    /**
     * 是否关注
     */
    private int follow;
    /**
     * 头像路径
     */
    private String headimg_src;
    /**
     * 用户头像
     */
    private ImageSrcRes headimg;
    /**
     * 分享信息
     */
    private ShareRes share;

    public ShareRes getShare() {
        return share;
    }

    public void setShare(ShareRes share) {
        this.share = share;
    }

    public BusinessInfoBean getBusiness() {
        return business;
    }

    public void setBusiness(BusinessInfoBean business) {
        this.business = business;
    }

    public int getServer_num() {
        return server_num;
    }

    public void setServer_num(int server_num) {
        this.server_num = server_num;
    }

    public int getServer_person_num() {
        return server_person_num;
    }

    public void setServer_person_num(int server_person_num) {
        this.server_person_num = server_person_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getHeadimg_src() {
        return headimg_src;
    }

    public void setHeadimg_src(String headimg_src) {
        this.headimg_src = headimg_src;
    }

    public ImageSrcRes getHeadimg() {
        return headimg;
    }

    public void setHeadimg(ImageSrcRes headimg) {
        this.headimg = headimg;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this object and what
     * a later writeToParcel sends.
     */
    public List<ServerCateRes.ImgBean> getImg_file_src() {
        return img_file_src;
    }

    public void setImg_file_src(List<ServerCateRes.ImgBean> img_file_src) {
        this.img_file_src = img_file_src;
    }

    /**
     * Business profile nested in the response and parcelled on its own through writeParcelable.
     * Its img_file_src shares a name with the outer list field but is a single String, not the
     * image list.
     */
    public static class BusinessInfoBean implements Parcelable {
        /**
         * 头像文件
         */
        private String img_file_src;
        /**
         * 昵称
         */
        private String name;
        /**
         * 认证图片
         */
        private String img_id;
        /**
         * 地址
         */
        private String address;
        /**
         * 预约时间开始
         */
        private String do_start_time;
        /**
         * 预约时间结束
         */
        private String do_end_time;
        /**
         * 服务类型
         */
        private String server_type;
        /**
         * 简介
         */
        private String msg;
        /**
         * 电话
         */
        private String mobile;
        /**
         * 评价
         */
        private String evaluate;
        /**
         * 商家好评率
         */
        private String praise;
        /**
         * 已售数量
         */
        private int yssl;

        public String getPraise() {
            return praise;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public int getYssl() {
            return yssl;
        }

        public void setYssl(int yssl) {
            this.yssl = yssl;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg_id() {
            return img_id;
        }

        public void setImg_id(String img_id) {
            this.img_id = img_id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getImg_file_src() {
            return img_file_src;
        }

        public void setImg_file_src(String img_file_src) {
            this.img_file_src = img_file_src;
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

        /**
         * Zero because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the eleven String fields and then yssl in this exact order, which is not the
            // declaration order: img_file_src is declared first but goes eighth. The Parcel
            // constructor below must read in the same sequence, because a Parcel carries no field
            // names and any mismatch shifts every later value.
            dest.writeString(this.name);
            dest.writeString(this.img_id);
            dest.writeString(this.address);
            dest.writeString(this.do_start_time);
            dest.writeString(this.do_end_time);
            dest.writeString(this.server_type);
            dest.writeString(this.msg);
            dest.writeString(this.img_file_src);
            dest.writeString(this.mobile);
            dest.writeString(this.evaluate);
            dest.writeString(this.praise);
            dest.writeInt(this.yssl);
        }

        /**
         * Leaves every field null or 0 for the setters to fill.
         */
        public BusinessInfoBean() {
        }

        /**
         * Mirrors writeToParcel step for step; a null String written there comes back as null
         * here.
         */
        protected BusinessInfoBean(Parcel in) {
            this.name = in.readString();
            this.img_id = in.readString();
            this.address = in.readString();
            this.do_start_time = in.readString();
            this.do_end_time = in.readString();
            this.server_type = in.readString();
            this.msg = in.readString();
            this.img_file_src = in.readString();
            this.mobile = in.readString();
            this.evaluate = in.readString();
            this.praise = in.readString();
            this.yssl = in.readInt();
        }

        /**
         * The framework looks up this static field by the name CREATOR to unparcel the bean;
         * newArray only allocates an empty array of the given size.
         */
        public static final Creator<BusinessInfoBean> CREATOR = new Creator<BusinessInfoBean>() {
            @Override
            public BusinessInfoBean createFromParcel(Parcel source) {
                return new BusinessInfoBean(source);
            }

            @Override
            public BusinessInfoBean[] newArray(int size) {
                return new BusinessInfoBean[size];
            }
        };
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
        // Writes the counts after business, then headimg before headimg_src, then the image list,
        // and share last; the protected constructor reads them back in this same order.
        // writeParcelable also records each nested object's class name and writes a null marker
        // when the field is null, so a missing nested object comes back as null.
        dest.writeParcelable(this.business, flags);
        dest.writeInt(this.server_num);
        dest.writeInt(this.server_person_num);
        dest.writeInt(this.comment_num);
        dest.writeInt(this.follow);
        dest.writeParcelable(this.headimg, flags);
        dest.writeString(this.headimg_src);
        // writeTypedList writes the element count and then each item's fields without class names,
        // so the reader must name the element creator; a null list is written as a count of -1.
        dest.writeTypedList(this.img_file_src);
        dest.writeParcelable(this.share, flags);
    }

    public ServerBusinessInfoRes() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Each class loader passed to readParcelable
     * must be able to load the class name stored for that field.
     */
    protected ServerBusinessInfoRes(Parcel in) {
        this.business = in.readParcelable(BusinessInfoBean.class.getClassLoader());
        this.server_num = in.readInt();
        this.server_person_num = in.readInt();
        this.comment_num = in.readInt();
        this.follow = in.readInt();
        this.headimg = in.readParcelable(ImageSrcRes.class.getClassLoader());
        this.headimg_src = in.readString();
        // Rebuilds each element with ServerCateRes.ImgBean.CREATOR; a count of -1 yields null
        // rather than an empty list.
        this.img_file_src = in.createTypedArrayList(ServerCateRes.ImgBean.CREATOR);
        this.share = in.readParcelable(ShareRes.class.getClassLoader());
    }

    /**
     * The entry point the framework uses to rebuild this object from a Parcel, for example when it
     * arrives as an Intent extra.
     */
    public static final Creator<ServerBusinessInfoRes> CREATOR = new Creator<ServerBusinessInfoRes>() {
        @Override
        public ServerBusinessInfoRes createFromParcel(Parcel source) {
            return new ServerBusinessInfoRes(source);
        }

        @Override
        public ServerBusinessInfoRes[] newArray(int size) {
            return new ServerBusinessInfoRes[size];
        }
    };
}
