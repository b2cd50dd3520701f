/*
 * Read-only holder of an address with ids, region strings, street address, contact and mobile.
 * Every field has only a getter and nothing in the class assigns it, so unfilled strings stay null
 * and ints stay 0.
 */
package com.belreria.library.model.usercenter;

/**
 * province, city and area hold names here, not ids.
 */
public class UserDefaultAddressRes {

    private int id;
    private int user_id;
    private String province;
    private String city;
    private String area;
    private String address;
    private String contact;
    private String mobile;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getContact() {
        return contact;
    }

    public String getMobile() {
        return mobile;
    }
}
