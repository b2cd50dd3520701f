/*
 * Exposes a single code string through a getter; nothing in the class assigns it.
 */
package com.belreria.library.model.usercenter;

public class SmsCodeRes {

    private String code;

    public String getCode() {
        return code;
    }
}
