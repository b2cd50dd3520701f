/*
 * Pairs an integer sid with a name. Both are fixed by the constructor, since no setter exists, and
 * are read through getters.
 */
package com.belreria.library.model.usercenter;

/**
 * A refund reason the user can pick.
 */
public class OrderRefundType {

    private int sid;
    private String name;

    public OrderRefundType(int sid, String name) {
        this.sid = sid;
        this.name = name;
    }

    public int getSid() {
        return sid;
    }

    public String getName() {
        return name;
    }
}
