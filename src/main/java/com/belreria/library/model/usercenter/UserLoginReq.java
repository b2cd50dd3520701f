/*
 * Holds a mobile number and a password, each with a getter and a setter, so both values can be set
 * and read back.
 */
package com.belreria.library.model.usercenter;

public class UserLoginReq {

    private String mobile;
    private String password;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
