/*
 * A write-only request carrying a single mobile_id string.
 */
package com.belreria.library.model;

public class CallCountReq {

    private String mobile_id;

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }
}
