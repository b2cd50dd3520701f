/*
 * Write-only paged request of user_id, server_id, page and limit, all strings with setters only.
 */
package com.belreria.library.model.server;

/**
 * user_id carries the business whose service persons are listed.
 */
public class ServerPersonListReq {

    private String user_id;
    private String server_id;
    /**
     * page and limit are text, so a caller converts numbers first: page 2 is set as "2".
     */
    private String page;
    private String limit;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }
}
