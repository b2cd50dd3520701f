package com.belreria.library.model;

/**
 * How a service is charged, with the charge_type code the server uses: a fixed price paid in full,
 * or a deposit paid first and the rest later.
 */
public enum ServerChargeType {

    YiKouJia(1),//一口价
    DingJin(2);//定金

    /**
     * getType is the code to send. ordinal() differs: YiKouJia has ordinal 0 but type 1.
     */
    private int type;

    ServerChargeType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
