/*
 * Write-only request carrying a user_id and an address, both as strings.
 */
package com.belreria.library.model;

public class SubmitAddressReq {

    private String user_id;
    private String address;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
