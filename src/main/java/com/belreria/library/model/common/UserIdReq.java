/*
 * Write-only request carrying a single user_id string.
 */
package com.belreria.library.model.common;

public class UserIdReq {

    private String user_id;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
