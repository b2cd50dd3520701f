/*
 * A write-only request carrying name and cate_id, plus page and limit for paging. All four are
 * strings and stay null until set.
 */
package com.belreria.library.model;

public class BMmobileReq {

    private String name;
    private String cate_id;
    private String page;
    private String limit;

    public void setName(String name) {
        this.name = name;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }
}
