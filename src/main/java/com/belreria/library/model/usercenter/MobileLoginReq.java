/*
 * Holds a mobile number and an SMS code, set through setters only; nothing here reads them back.
 */
package com.belreria.library.model.usercenter;

public class MobileLoginReq {

    private String mobile;
    private String smscode;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }
}
