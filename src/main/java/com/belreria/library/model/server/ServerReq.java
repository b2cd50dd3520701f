/*
 * Write-only query of twelve strings: page and limit for paging, plus latx, lngx, name, user_id,
 * keywords_num, address, cate_id, order, order_type and juli. Each field has one setter, and unset
 * fields stay null.
 */
package com.belreria.library.model.server;

public class ServerReq {

    private String page;
    private String limit;
    /**
     * latx and lngx are held as text too, so a number is passed in its string form.
     */
    private String latx;
    private String lngx;
    private String name;
    private String user_id;
    private String keywords_num;
    private String address;
    private String cate_id;
    /**
     * order and order_type are separate strings set through separate setters.
     */
    private String order;
    private String order_type;
    private String juli;

    public void setPage(String page) {
        this.page = page;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setLatx(String latx) {
        this.latx = latx;
    }

    public void setLngx(String lngx) {
        this.lngx = lngx;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setKeywords_num(String keywords_num) {
        this.keywords_num = keywords_num;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }
}
