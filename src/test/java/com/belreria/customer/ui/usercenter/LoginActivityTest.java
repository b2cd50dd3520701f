/*
 * Robolectric tests of the login screen, covering password and SMS-code login, WeChat login
 * through the bind-mobile screen, inert QQ and Alipay buttons, the user agreement, and backing
 * out. setUp clears stored login data and registers the test on the EventBus, so the two
 * subscriber methods record success and fail events in order. tearDown unregisters and clears the
 * fake WeChat account that one test sets. The static tap helper is shared with other test classes
 * in this package.
 */
package com.belreria.customer.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.belreria.customer.R;
import com.belreria.library.model.common.WebViewParams;
import com.belreria.library.model.event.LoginEvent;
import com.belreria.library.ui.WebViewActivity;
import com.belreria.library.ui.usercenter.BindMobileActivity;
import com.belreria.library.utils.helper.DataHelper;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.Platform;

/** J69-J74, J78: logging in by password, SMS code and WeChat; QQ and Alipay; the agreement; backing out. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @ClassRule
    public static final Backend backend = new Backend();

    /**
     * JUnit creates a new instance for each test, so this list starts empty and events.get(0) is
     * the first event of the current test.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Every test starts logged out. The back-out test depends on this, because it expects an
        // empty token.
        DataHelper.getInstance().clearLoginInfo();
        // The @Subscribe methods below receive events only while registered. Without the
        // unregister in tearDown, instances from earlier tests would keep being delivered events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Clearing the account makes a WeChat tap in a later test find no account, as the first
        // half of the WeChat test expects.
        Platform.setAccountForTest(null, null);
    }

    @Subscribe
    public void onLoginSuccess(LoginEvent.LoginSuccessEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onLoginFail(LoginEvent.LoginFailEvent event) {
        events.add(event);
    }

    static void tap(View view) {
        // The main looper's clock moves forward one second, running anything due, before each
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    @Test
    public void logsInWithPassword() throws Exception {
        LoginActivity screen = Screen.open(LoginActivity.class, null);
        ((EditText) screen.findViewById(R.id.layout_et_number)).setText("13800138000");
        tap(screen.findViewById(R.id.layout_tv_login));
        // Only the number is filled in, so login stops at the password check with a toast.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.layout_et_password)).setText("123456");
        tap(screen.findViewById(R.id.layout_tv_login));
        Screen.until(screen::isFinishing);
        // The token for this account is "1". The WeChat test likewise finds the token equal to the
        // new user's id.
        assertEquals("1", DataHelper.getInstance().getToken());
        assertEquals("小贝", DataHelper.getInstance().getUserInfoRes().getNickname());
        assertEquals("13800138000", DataHelper.getInstance().getLoginReq().getMobile());
        // Login also stores a list of app pages, which holds two entries for this account.
        assertEquals(2, DataHelper.getInstance().getAppPages().size());
        assertTrue(events.get(0) instanceof LoginEvent.LoginSuccessEvent);

        LoginActivity again = Screen.open(LoginActivity.class, null);
        // A fresh screen shows the saved password, so the last login request was kept.
        assertEquals("123456", ((EditText) again.findViewById(R.id.layout_et_password)).getText().toString());
    }

    @Test
    public void logsInWithSmsCode() throws Exception {
        LoginActivity screen = Screen.open(LoginActivity.class, null);
        // Switching to mobile login shows the code row and hides the password block.
        tap(screen.findViewById(R.id.layout_mobile_login));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_valid).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_password_info).getVisibility());

        ((EditText) screen.findViewById(R.id.layout_et_mobile)).setText("13900139000");
        ((EditText) screen.findViewById(R.id.layout_et_valid)).setText("000000");
        tap(screen.findViewById(R.id.layout_tv_login));
        // A code typed without tapping "get code" first is rejected with a toast.
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());

        tap(screen.findViewById(R.id.layout_tv_valid));
        ((EditText) screen.findViewById(R.id.layout_et_valid)).setText(Screen.smsCode(screen, "13900139000"));
        tap(screen.findViewById(R.id.layout_tv_login));
        Screen.until(screen::isFinishing);
        // This mobile logs in as a different user, whose token is "2".
        assertEquals("2", DataHelper.getInstance().getToken());
    }

    @Test
    public void logsInWithWechatAfterBindingMobile() throws Exception {
        LoginActivity screen = Screen.open(LoginActivity.class, null);
        tap(screen.findViewById(R.id.layout_weixin));
        Screen.idle();
        // With no fake account set, a WeChat tap starts nothing and leaves the screen open.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        HashMap<String, Object> account = new HashMap<>();
        account.put("unionid", "wx-union-7");
        account.put("nickname", "微信新人");
        account.put("headimgurl", "");
        account.put("sex", "2");
        // The fake account gives WeChat login a token and a profile map whose unionid, nickname,
        // avatar and sex the app reads.
        Platform.setAccountForTest("wx-token", account);
        tap(screen.findViewById(R.id.layout_weixin));
        // peek leaves the intent queued, so the following get can still take it.
        Screen.until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent bind = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(BindMobileActivity.class.getName(), bind.getComponent().getClassName());
        // The bind screen receives the new user's id under Key_Object.
        String userId = bind.getBundleExtra("Key_Bundle").getString("Key_Object");

        // Result code 400 with the bound mobile under Key_Params completes the login and closes
        // the screen.
        shadowOf(screen).receiveResult(bind, 400, new Intent().putExtra("Key_Params", "13655556666"));
        Screen.until(screen::isFinishing);
        // The stored token equals the id handed to the bind screen, and the profile carries the
        // bound mobile.
        assertEquals(userId, DataHelper.getInstance().getToken());
        assertEquals("微信新人", DataHelper.getInstance().getUserInfoRes().getNickname());
        assertEquals("13655556666", DataHelper.getInstance().getUserInfoRes().getMobile());
    }

    @Test
    public void qqAndAlipayButtonsDoNothing() {
        LoginActivity screen = Screen.open(LoginActivity.class, null);
        tap(screen.findViewById(R.id.layout_qq));
        tap(screen.findViewById(R.id.layout_alipay));
        Screen.idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        // A null latest toast shows that neither button displayed any message.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void opensUserAgreement() throws Exception {
        LoginActivity screen = Screen.open(LoginActivity.class, null);
        tap(screen.findViewById(R.id.layout_tv_link));
        // The web screen does not start on the click itself, so the test polls for it.
        Screen.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // WebViewParams arrives under Key_Object and carries the page title and the agreement
        // HTML.
        WebViewParams params = web.getBundleExtra("Key_Bundle").getParcelable("Key_Object");
        assertEquals("用户协议", params.title);
        assertTrue(params.html.contains("同意本协议"));
    }

    @Test
    public void backingOutReportsLoginFail() {
        LoginActivity screen = Screen.open(LoginActivity.class, null);
        // A back key-down finishes the screen and posts LoginFailEvent, and no token is stored.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
        assertTrue(events.get(0) instanceof LoginEvent.LoginFailEvent);
        assertTrue(TextUtils.isEmpty(DataHelper.getInstance().getToken()));
    }
}
