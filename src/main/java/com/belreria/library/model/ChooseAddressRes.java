/*
 * Read-only holder of one address string; nothing in the class sets it.
 */
package com.belreria.library.model;

public class ChooseAddressRes {

    private String address;

    public String getAddress() {
        return address;
    }
}
