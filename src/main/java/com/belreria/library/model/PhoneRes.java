/*
 * Read-only holder of three strings, kfrx, jszc and tsjb, each with its own getter and no setter.
 */
package com.belreria.library.model;

public class PhoneRes {

    private String kfrx;
    private String jszc;
    private String tsjb;

    public String getKfrx() {
        return kfrx;
    }

    public String getJszc() {
        return jszc;
    }

    public String getTsjb() {
        return tsjb;
    }
}
