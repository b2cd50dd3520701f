package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for ShareSDK's WeChat entry activity (cn.sharesdk is served by no registry here; WeChat
 * is not rebuilt). WeChat starts the app's .wxapi.WXEntryActivity with a request: one carrying an
 * app message's extInfo (EXTRA_EXT_INFO) is to be shown, any other asks to open the app. The
 * activity closes once the request is handled.
 */
public class WechatHandlerActivity extends Activity {

    public static final String EXTRA_EXT_INFO = "_wxappextendobject_extInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXMediaMessage msg = new WXMediaMessage();
        String extInfo = getIntent().getStringExtra(EXTRA_EXT_INFO);
        if (extInfo == null) {
            onGetMessageFromWXReq(msg);
        } else {
            WXAppExtendObject obj = new WXAppExtendObject();
            obj.extInfo = extInfo;
            msg.mediaObject = obj;
            onShowMessageFromWXReq(msg);
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
