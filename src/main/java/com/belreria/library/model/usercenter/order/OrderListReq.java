/*
 * Holds a list query as strings: user_id, status, business_id, page, limit, order and order_type,
 * each set through its own setter. No getters exist, so the object only carries the values.
 */
package com.belreria.library.model.usercenter.order;

public class OrderListReq {

    private String user_id;
    private String status;
    private String business_id;
    private String page;
    private String limit;
    private String order;
    private String order_type;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }
}
