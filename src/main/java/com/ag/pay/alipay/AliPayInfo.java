package com.ag.pay.alipay;

/**
 * The signed Alipay order string the server returns for a payment.
 */
public class AliPayInfo {

    /**
     * AlipayUtils.pay hands this to PayTask.payV2 unchanged.
     */
    private String alipaySignUrl;

    public String getAlipaySignUrl() {
        return alipaySignUrl;
    }

    public void setAlipaySignUrl(String alipaySignUrl) {
        this.alipaySignUrl = alipaySignUrl;
    }
}
