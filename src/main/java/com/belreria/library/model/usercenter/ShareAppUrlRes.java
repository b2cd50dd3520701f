/*
 * Read-only holder of a url string and a ShareRes object; the class never assigns either.
 */
package com.belreria.library.model.usercenter;

import com.belreria.library.model.ShareRes;

public class ShareAppUrlRes {

    private String url;
    private ShareRes share;

    public String getUrl() {
        return url;
    }

    public ShareRes getShare() {
        return share;
    }
}
