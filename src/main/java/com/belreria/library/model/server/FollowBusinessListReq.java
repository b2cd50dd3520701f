/*
 * Write-only paged request of user_id, page and limit, each held as a string and never read back
 * here.
 */
package com.belreria.library.model.server;

public class FollowBusinessListReq {

    private String user_id;
    private String page;
    private String limit;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }
}
