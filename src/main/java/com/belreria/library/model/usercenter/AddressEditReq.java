/*
 * Write-only request of nine strings describing one address entry: id, user_id, contact, mobile,
 * province, city, area, address and is_default, each set through its own setter.
 */
package com.belreria.library.model.usercenter;

public class AddressEditReq {

    private String id;
    private String user_id;
    private String contact;
    private String mobile;
    private String province;
    private String city;
    private String area;
    private String address;
    private String is_default;

    public void setId(String id) {
        this.id = id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * is_default is a string as well, so the flag is passed in text form rather than as a boolean.
     */
    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
