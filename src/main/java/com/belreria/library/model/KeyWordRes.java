/*
 * Read-only holder of one keywords string; CommonRes.getSearch returns a list of these.
 */
package com.belreria.library.model;

public class KeyWordRes {

    private String keywords;

    public String getKeywords() {
        return keywords;
    }
}
