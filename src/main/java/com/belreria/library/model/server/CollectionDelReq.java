/*
 * Write-only request of three strings, user_id, id and server_id, each set through its own setter.
 */
package com.belreria.library.model.server;

public class CollectionDelReq {

    private String user_id;
    private String id;
    private String server_id;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }
}
