package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK (the old com.tencent.mm.sdk is served by no registry here, and
 * billing is not rebuilt). A payment is never made: it answers "user backed out"
 * (ERR_USER_CANCEL), delivered the way WeChat delivers it, by starting the app's
 * {package}.wxapi.WXPayEntryActivity, whose handleIntent passes the answer on. Only a test's own
 * call to setPayResultForTest may make it answer otherwise.
 */
public class WXAPIFactory {

    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

    private static int sPayResult = BaseResp.ErrCode.ERR_USER_CANCEL;

    public static void setPayResultForTest(int errCode) {
        sPayResult = errCode;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            // This does nothing here; the real SDK registers the app id with WeChat.
            @Override
            public void registerApp(String appId) {
            }

            @Override
            public void unregisterApp() {
            }

            @Override
            public void sendReq(PayReq req) {
                Intent intent = new Intent()
                        .setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra(EXTRA_ERR_CODE, sPayResult);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }

            @Override
            public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                handler.onResp(resp);
            }
        };
    }
}
