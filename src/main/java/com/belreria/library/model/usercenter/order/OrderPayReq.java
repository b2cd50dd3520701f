/*
 * Holds order_ids and user_id as strings set through setters; nothing reads them back here.
 */
package com.belreria.library.model.usercenter.order;

public class OrderPayReq {

    private String order_ids;
    private String user_id;

    public void setOrder_ids(String order_ids) {
        this.order_ids = order_ids;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
