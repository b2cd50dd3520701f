/*
 * Read-only holder of one title string, with no setter.
 */
package com.belreria.library.model;

public class PushExtraRes {

    private String title;

    public String getTitle() {
        return title;
    }
}
