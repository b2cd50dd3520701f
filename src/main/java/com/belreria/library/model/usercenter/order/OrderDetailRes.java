/*
 * Read-only detail of one order. It covers business and service ids and names, images, quantity
 * and prices, the user's contact and address, status codes, order number, service time, remark,
 * creation time and refund text. Every field has only a getter and nothing in the class assigns
 * one, so unfilled strings and the list stay null and numbers stay 0.
 */
package com.belreria.library.model.usercenter.order;

import com.belreria.library.model.server.ServerCateRes;

import java.util.List;

public class OrderDetailRes {

    private int id;
    private int business_id;
    private int server_id;
    private String business_name;
    private String business_mobile;
    /**
     * The elements are typed as ServerCateRes.ImgBean, the same element type OrderRes uses for
     * server_file.
     */
    private List<ServerCateRes.ImgBean> server_img;
    private String server_title;
    /**
     * num and the price fields are strings rather than numbers, so totals need parsing first;
     * parsing an empty or non-numeric string throws.
     */
    private String num;
    private String price;
    private String server_charge_price;
    private int server_charge_type;
    private String server_deposit_price;
    private String user_contact;
    private String user_mobile;
    private String address;
    /**
     * status and refund_status are plain int codes; this class gives them no named values.
     */
    private int status;
    private int refund_status;
    private String order_number;
    private String server_time;
    private String remark;
    /**
     * create_time is a long, unlike server_time, which is kept as a string.
     */
    private long create_time;
    private String refund_reason;
    private String refund_msg;

    public int getId() {
        return id;
    }

    public int getBusiness_id() {
        return business_id;
    }

    public int getServer_id() {
        return server_id;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public String getBusiness_mobile() {
        return business_mobile;
    }

    public List<ServerCateRes.ImgBean> getServer_img() {
        return server_img;
    }

    public String getServer_title() {
        return server_title;
    }

    public String getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public String getServer_charge_price() {
        return server_charge_price;
    }

    public int getServer_charge_type() {
        return server_charge_type;
    }

    public String getServer_deposit_price() {
        return server_deposit_price;
    }

    public String getUser_contact() {
        return user_contact;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getAddress() {
        return address;
    }

    public int getStatus() {
        return status;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getServer_time() {
        return server_time;
    }

    public String getRemark() {
        return remark;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public String getRefund_msg() {
        return refund_msg;
    }
}
