/*
 * Read-only pair of a url and a file_id; no setter fills them.
 */
package com.belreria.library.model;

public class ImageUploadRes {

    private String url;
    private String file_id;

    public String getUrl() {
        return url;
    }

    public String getFile_id() {
        return file_id;
    }
}
