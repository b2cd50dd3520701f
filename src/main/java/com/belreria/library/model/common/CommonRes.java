package com.belreria.library.model.common;

import com.belreria.library.model.KeyWordRes;

import java.util.List;

/**
 * Envelope of every reply: code 0 is success, msg the server text, data the payload;
 * search carries suggested keywords for a server search.
 */
public class CommonRes<T> {

    /**
     * An int, so a reply without code leaves it at 0, the same value as success.
     */
    private int code;
    private String msg;
    private T data;
    /**
     * Null when the reply has no search list.
     */
    private List<KeyWordRes> search;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public List<KeyWordRes> getSearch() {
        return search;
    }
}
