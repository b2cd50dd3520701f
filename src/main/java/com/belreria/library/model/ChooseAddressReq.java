/*
 * Write-only request of a user_id and a time, both passed as strings; nothing here reads them
 * back.
 */
package com.belreria.library.model;

public class ChooseAddressReq {

    private String user_id;
    private String time;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
