/*
 * Write-only request pairing a user_id and a business_id, both strings; the class never reads
 * them.
 */
package com.belreria.library.model.common;

public class UserBusinessIdReq {

    private String user_id;
    private String business_id;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }
}
