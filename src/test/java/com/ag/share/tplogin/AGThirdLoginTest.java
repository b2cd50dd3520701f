/*
 * Runs AGThirdLogin's WeChat sign-in twice against the ShareSDK Platform test double, first with
 * no account and then with a token and user map. It records in outcome what the listener received.
 */
package com.ag.share.tplogin;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat sign-in: a cancelled one reaches onLoginFail; a granted one hands over the profile. */
@RunWith(RobolectricTestRunner.class)
public class AGThirdLoginTest {

    private String outcome;

    private final AGThirdLogin.IAGTPLogin listener = new AGThirdLogin.IAGTPLogin() {
        @Override
        public void onLoginSuccess(AGThirdLogin.tpLoginParams params) {
            // Joins the four profile fields with '/' so that one string comparison checks them
            // all; sex is stored as the Integer 2 and prints as 2.
            outcome = params.getUnionid() + "/" + params.getNickname() + "/" + params.getHeadimgurl()
                    + "/" + params.getSex();
        }

        @Override
        public void onLoginFail(int errCode, String errMsg) {
            outcome = "fail " + errCode;
        }
    };

    @After
    public void tearDown() {
        // Clears the fake account so the next test starts with no signed-in user, the state that
        // makes tpLogin fail in the first half here.
        Platform.setAccountForTest(null, null);
    }

    @Test
    public void signInReportsFailureOrProfile() {
        AGThirdLogin.getInstance().tpLogin(RuntimeEnvironment.getApplication(), Wechat.NAME, listener);
        assertEquals("fail 1", outcome);

        HashMap<String, Object> user = new HashMap<>();
        user.put("unionid", "u1");
        user.put("nickname", "Ann");
        user.put("headimgurl", "http://img/a.png");
        user.put("sex", 2);
        Platform.setAccountForTest("token", user);
        AGThirdLogin.getInstance().tpLogin(RuntimeEnvironment.getApplication(), Wechat.NAME, listener);
        assertEquals("u1/Ann/http://img/a.png/2", outcome);
    }
}
