/*
 * Holds a mobile number, SMS code and password, set through setters; the class offers no way to
 * read them back.
 */
package com.belreria.library.model.usercenter;

public class ForgetPwdReq {

    private String mobile;
    private String smscode;
    private String password;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
