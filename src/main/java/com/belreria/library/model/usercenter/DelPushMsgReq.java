/*
 * Write-only request pairing a user_id with a jpush_id, both held as strings.
 */
package com.belreria.library.model.usercenter;

public class DelPushMsgReq {

    private String user_id;
    private String jpush_id;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setJpush_id(String jpush_id) {
        this.jpush_id = jpush_id;
    }
}
