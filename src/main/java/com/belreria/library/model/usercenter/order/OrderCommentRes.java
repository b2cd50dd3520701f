/*
 * Models a returned order comment: numeric ids and counters, text content, a creation time, a
 * nested UserBean for the author, and lists of image strings, impression strings and reply
 * objects. writeToParcel flattens the fields in declaration order, mixing int, long, string,
 * nested-parcelable, string-list and typed-list writes. The protected constructor reads them back
 * in the same order, using the read call that matches each write. The nested UserBean follows the
 * same pattern for nickname, an ImageSrcRes head image and headimg_src.
 */
package com.belreria.library.model.usercenter.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.belreria.library.model.ImageSrcRes;

import java.util.List;

public class OrderCommentRes implements Parcelable{

    /**
     * The numeric fields are primitives, so a value that was never set reads as 0 rather than
     * null.
     */
    private int id;
    private int order_id;
    private String content;
    private int user_id;
    private String img_id;
    /**
     * create_time is a long and is parceled with writeLong and readLong. Using the int calls on
     * either side would desynchronize every field after it.
     */
    private long create_time;
    private String praise;
    private String business_impression_id;
    private int zan_num;
    private int comment_num_two;
    /**
     * user may be null. writeParcelable records the null and readParcelable returns null for it.
     */
    private UserBean user;
    private int is_zan;
    /**
     * All three lists may be null. The string-list and typed-list writers mark a null list, so the
     * matching create calls return null rather than an empty list.
     */
    private List<String> commet_img;
    private List<String> business_impression;
    private List<OrderCommentReplyRes> commentReply;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getImg_id() {
        return img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getBusiness_impression_id() {
        return business_impression_id;
    }

    public void setBusiness_impression_id(String business_impression_id) {
        this.business_impression_id = business_impression_id;
    }

    public int getZan_num() {
        return zan_num;
    }

    public void setZan_num(int zan_num) {
        this.zan_num = zan_num;
    }

    public int getComment_num_two() {
        return comment_num_two;
    }

    public void setComment_num_two(int comment_num_two) {
        this.comment_num_two = comment_num_two;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(int is_zan) {
        this.is_zan = is_zan;
    }

    public List<String> getCommet_img() {
        return commet_img;
    }

    public void setCommet_img(List<String> commet_img) {
        this.commet_img = commet_img;
    }

    public List<String> getBusiness_impression() {
        return business_impression;
    }

    public void setBusiness_impression(List<String> business_impression) {
        this.business_impression = business_impression;
    }

    public List<OrderCommentReplyRes> getCommentReply() {
        return commentReply;
    }

    public void setCommentReply(List<OrderCommentReplyRes> commentReply) {
        this.commentReply = commentReply;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.order_id);
        dest.writeString(this.content);
        dest.writeInt(this.user_id);
        dest.writeString(this.img_id);
        dest.writeLong(this.create_time);
        dest.writeString(this.praise);
        dest.writeString(this.business_impression_id);
        dest.writeInt(this.zan_num);
        dest.writeInt(this.comment_num_two);
        // writeParcelable stores the concrete class name ahead of the data. That is why the reader
        // passes UserBean's class loader to resolve it.
        dest.writeParcelable(this.user, flags);
        dest.writeInt(this.is_zan);
        dest.writeStringList(this.commet_img);
        dest.writeStringList(this.business_impression);
        // writeTypedList writes the elements without class names, so reading needs
        // OrderCommentReplyRes.CREATOR to know how to build each reply.
        dest.writeTypedList(this.commentReply);
    }

    public OrderCommentRes() {
    }

    /**
     * Each field is read with the call that mirrors its write, in the same order: int, int,
     * string, int, string, long, and so on. Any mismatch corrupts every value that follows.
     */
    protected OrderCommentRes(Parcel in) {
        this.id = in.readInt();
        this.order_id = in.readInt();
        this.content = in.readString();
        this.user_id = in.readInt();
        this.img_id = in.readString();
        this.create_time = in.readLong();
        this.praise = in.readString();
        this.business_impression_id = in.readString();
        this.zan_num = in.readInt();
        this.comment_num_two = in.readInt();
        this.user = in.readParcelable(UserBean.class.getClassLoader());
        this.is_zan = in.readInt();
        this.commet_img = in.createStringArrayList();
        this.business_impression = in.createStringArrayList();
        this.commentReply = in.createTypedArrayList(OrderCommentReplyRes.CREATOR);
    }

    /**
     * readParcelable and createTypedArrayList callers look up this CREATOR to rebuild
     * OrderCommentRes instances.
     */
    public static final Creator<OrderCommentRes> CREATOR = new Creator<OrderCommentRes>() {
        @Override
        public OrderCommentRes createFromParcel(Parcel source) {
            return new OrderCommentRes(source);
        }

        @Override
        public OrderCommentRes[] newArray(int size) {
            return new OrderCommentRes[size];
        }
    };

    /**
     * Author details nested inside a comment. The class is public and static, so it can be created
     * and parceled without an enclosing OrderCommentRes.
     */
    public static class UserBean implements Parcelable {

        private String nickname;
        private ImageSrcRes headimg;
        private String headimg_src;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public ImageSrcRes getHeadimg() {
            return headimg;
        }

        public void setHeadimg(ImageSrcRes headimg) {
            this.headimg = headimg;
        }

        public String getHeadimg_src() {
            return headimg_src;
        }

        public void setHeadimg_src(String headimg_src) {
            this.headimg_src = headimg_src;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.nickname);
            dest.writeParcelable(this.headimg, flags);
            dest.writeString(this.headimg_src);
        }

        public UserBean() {
        }

        protected UserBean(Parcel in) {
            this.nickname = in.readString();
            // ImageSrcRes's class loader is needed to resolve the class name that writeParcelable
            // stored.
            this.headimg = in.readParcelable(ImageSrcRes.class.getClassLoader());
            this.headimg_src = in.readString();
        }

        public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
            @Override
            public UserBean createFromParcel(Parcel source) {
                return new UserBean(source);
            }

            @Override
            public UserBean[] newArray(int size) {
                return new UserBean[size];
            }
        };
    }
}
