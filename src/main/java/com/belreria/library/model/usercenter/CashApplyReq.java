/*
 * Write-only request of a user_id and a money value, both held as strings.
 */
package com.belreria.library.model.usercenter;

public class CashApplyReq {

    private String user_id;
    private String money;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
