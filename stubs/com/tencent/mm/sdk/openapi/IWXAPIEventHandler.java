package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat SDK's callback (the old com.tencent.mm.sdk is served by no registry
 * here): receives the answer WeChat hands back to the app.
 */
public interface IWXAPIEventHandler {
    /**
     * The real SDK also has onReq.
     */
    void onResp(BaseResp resp);
}
