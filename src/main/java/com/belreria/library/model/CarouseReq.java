/*
 * A write-only request carrying a single app_page_id string.
 */
package com.belreria.library.model;

public class CarouseReq {

    private String app_page_id;

    public void setApp_page_id(String app_page_id) {
        this.app_page_id = app_page_id;
    }
}
