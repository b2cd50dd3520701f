/*
 * Holds a single mobile number, written through its setter and never read back here.
 */
package com.belreria.library.model.usercenter;

public class SmsCodeReq {

    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
