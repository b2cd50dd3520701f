package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's answer to a request (the old com.tencent.mm.sdk is served by no
 * registry here): the error code WeChat hands to the app's WXPayEntryActivity.
 */
public class BaseResp {

    /**
     * The real SDK defines more codes.
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;
}
