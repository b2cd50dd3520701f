/*
 * A write-only request: setters fill user_id, cate_id, name, mobile and address, and no getters
 * exist. The field names keep their snake_case form, as a field-name-based serializer emits them.
 */
package com.belreria.library.model;

public class AddMobileReq {

    private String user_id;
    private String cate_id;
    private String name;
    private String mobile;
    private String address;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
