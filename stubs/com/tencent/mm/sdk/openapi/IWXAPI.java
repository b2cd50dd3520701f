package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK's API handle (the old com.tencent.mm.sdk is served by no registry
 * here). See WXAPIFactory for what it does.
 */
public interface IWXAPI {
    /**
     * The real SDK returns a boolean.
     */
    void registerApp(String appId);

    void unregisterApp();

    void sendReq(PayReq req);

    void handleIntent(Intent intent, IWXAPIEventHandler handler);
}
