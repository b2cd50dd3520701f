package com.belreria.library.model;

/**
 * The role a new account is registered with, sent as role_id.
 */
public enum UserRole {

    Customer(1);//用户

    /**
     * getType gives 1 for Customer, while ordinal() gives 0.
     */
    private int type;

    UserRole(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
