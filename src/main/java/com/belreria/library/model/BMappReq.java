/*
 * A write-only request carrying page and limit, both as strings.
 */
package com.belreria.library.model;

public class BMappReq {

    private String page;
    private String limit;

    public void setPage(String page) {
        this.page = page;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }
}
