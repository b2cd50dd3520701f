/*
 * A read-only record of an id, name, mobile and address. The int id defaults to 0 when absent.
 */
package com.belreria.library.model;

public class BMmobileRes {

    private int id;
    private String name;
    private String mobile;
    private String address;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }
}
