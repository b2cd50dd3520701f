/*
 * Write-only request carrying one id string, with no getter.
 */
package com.belreria.library.model.common;

public class IDParamsReq {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
