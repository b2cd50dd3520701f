/*
 * Holds mobile, SMS code, password and role_id as strings set through setters; no getters exist,
 * so the values cannot be read back from it.
 */
package com.belreria.library.model.usercenter;

public class RegisterReq {

    private String mobile;
    private String smscode;
    private String password;
    private String role_id;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }
}
