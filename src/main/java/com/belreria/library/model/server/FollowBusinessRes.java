/*
 * Read-only business entry: int business_id, and business_name, img_url and business_evaluate as
 * strings; the request classes carry business_id as a string instead.
 */
package com.belreria.library.model.server;

public class FollowBusinessRes {

    private int business_id;
    private String business_name;
    private String img_url;
    private String business_evaluate;

    public int getBusiness_id() {
        return business_id;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getBusiness_evaluate() {
        return business_evaluate;
    }
}
