package com.tencent.mm.sdk.modelpay;

/**
 * Stand-in for the WeChat SDK's payment request (the old com.tencent.mm.sdk is served by no
 * registry here). Carries the signed order WXPayUtils fills in; billing is not rebuilt.
 */
public class PayReq {
    /**
     * The real class extends BaseReq.
     */
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
