/*
 * Write-only request pairing an id with a user_id, both as strings.
 */
package com.belreria.library.model.common;

public class UserId2Req {

    private String id;
    private String user_id;

    public void setId(String id) {
        this.id = id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
