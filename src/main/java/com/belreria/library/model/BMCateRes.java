/*
 * A read-only pair of a string id and a name.
 */
package com.belreria.library.model;

public class BMCateRes {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
