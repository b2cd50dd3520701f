/*
 * Read-only entry combining a position string, an image reference and a ServerBusinessItem; the
 * image reuses ServerCateRes.ImgBean, so its url comes from ImgBean.getUrl.
 */
package com.belreria.library.model;

import com.belreria.library.model.server.ServerBusinessItem;
import com.belreria.library.model.server.ServerCateRes;

public class SelectAreaRes {

    private String position;
    private ServerCateRes.ImgBean file;
    private ServerBusinessItem business;

    public String getPosition() {
        return position;
    }

    public ServerCateRes.ImgBean getFile() {
        return file;
    }

    public ServerBusinessItem getBusiness() {
        return business;
    }
}
