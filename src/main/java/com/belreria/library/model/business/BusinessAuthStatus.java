/*
 * Fixed authentication states, each carrying the integer code returned by getType, numbered 0
 * through 3.
 */
package com.belreria.library.model.business;

public enum BusinessAuthStatus {

    UnAuth(0),//未认证
    Authing(1),//认证中
    AuthSuccess(2),//认证成功
    AuthFail(3);//认证失败

    private int type;

    BusinessAuthStatus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
