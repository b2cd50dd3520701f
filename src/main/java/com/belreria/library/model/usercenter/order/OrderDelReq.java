/*
 * Holds an ids string and a user_id, both set through setters with no getters.
 */
package com.belreria.library.model.usercenter.order;

public class OrderDelReq {

    private String ids;
    private String user_id;

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
