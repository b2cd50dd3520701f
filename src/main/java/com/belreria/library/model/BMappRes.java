/*
 * A read-only pair of a name and a URL.
 */
package com.belreria.library.model;

public class BMappRes {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
