/*
 * tpLogin looks up a ShareSDK platform by name, attaches a listener, then calls showUser(null) to
 * fetch the signed-in user's data. On completion, the unionid, headimgurl, nickname and sex
 * entries of the result map are copied as strings into tpLoginParams and passed to onLoginSuccess.
 * On cancel, onLoginFail receives code 1 and a message.
 */
package com.ag.share.tplogin;

import android.content.Context;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 第三方登录: signs in through a ShareSDK platform and reports the user's profile, or a failure
 * (code 1 when the user cancels).
 */
public class AGThirdLogin {

    /**
     * Volatile, so the double-checked lazy init in getInstance never publishes a partly built
     * instance.
     */
    private static volatile AGThirdLogin instance = null;

    private AGThirdLogin() {
    }

    public static AGThirdLogin getInstance() {
        if (instance == null) {
            synchronized (AGThirdLogin.class) {
                if (instance == null) {
                    instance = new AGThirdLogin();
                }
            }
        }
        return instance;
    }

    public void tpLogin(Context context, String platformName, final IAGTPLogin listener) {
        Platform platform = ShareSDK.getPlatform(platformName);
        // The listener is set before showUser, so the callback is in place when the platform
        // answers.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, HashMap<String, Object> res) {
                tpLoginParams params = new tpLoginParams();
                // Missing keys stay null; they do not become the string "null".
                params.unionid = valueOf(res.get("unionid"));
                params.headimgurl = valueOf(res.get("headimgurl"));
                params.nickname = valueOf(res.get("nickname"));
                params.sex = valueOf(res.get("sex"));
                listener.onLoginSuccess(params);
            }

            @Override
            public void onCancel(Platform platform) {
                listener.onLoginFail(1, "授权已取消");
            }
        });
        // A null account asks the platform for the currently authorized user.
        platform.showUser(null);
    }

    /**
     * Converts Integer 1 to "1" and leaves null as null. String.valueOf alone would turn null into
     * "null".
     */
    private static String valueOf(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    public interface IAGTPLogin {
        void onLoginSuccess(tpLoginParams params);

        void onLoginFail(int errCode, String errMsg);
    }

    /**
     * The signed-in user's profile; sex as the platform gives it (WeChat: "1" male, "2" female).
     */
    public static class tpLoginParams {
        private String unionid;
        private String headimgurl;
        private String nickname;
        private String sex;

        public String getUnionid() {
            return unionid;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }
    }
}
