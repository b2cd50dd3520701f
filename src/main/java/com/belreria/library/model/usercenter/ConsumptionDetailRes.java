/*
 * Read-only record of pay_type and money as strings and create_time as a long; no setter fills
 * them.
 */
package com.belreria.library.model.usercenter;

public class ConsumptionDetailRes {

    private String pay_type;
    private String money;
    private long create_time;

    public String getPay_type() {
        return pay_type;
    }

    public String getMoney() {
        return money;
    }

    public long getCreate_time() {
        return create_time;
    }
}
