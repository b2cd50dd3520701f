/*
 * Read-only pair of an image (file_src) and a url; no setter or constructor fills either field.
 */
package com.belreria.library.model;

import com.belreria.library.model.server.ServerCateRes;

public class CarouseRes {

    private ServerCateRes.ImgBean file_src;
    private String url;

    public ServerCateRes.ImgBean getFile_src() {
        return file_src;
    }

    public String getUrl() {
        return url;
    }
}
