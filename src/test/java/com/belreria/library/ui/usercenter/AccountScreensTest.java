/*
 * Drives the registration, forgotten-password and mobile-binding screens in Robolectric against
 * the server that the Backend class rule starts or resets. Each outcome is then proved by logging
 * in over the app's own HTTP service. Each test opens a screen with Screen.open, fills fields
 * through type and presses buttons with Screen.tap. It reads the SMS code through Screen.smsCode,
 * which first waits for the screen's code request to answer. The rule resets seed data only before
 * the class, so state one test leaves on the server is visible to the next.
 */
package com.belreria.library.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.belreria.library.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.usercenter.UserInfoRes;
import com.belreria.library.model.usercenter.UserLoginReq;
import com.belreria.library.utils.BaseApplication;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Sign-up, password reset and mobile binding, each with an SMS code from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AccountScreensTest {
    /**
     * As a class rule, its before() runs once for this class. On first use in the run it starts
     * the server and sets the base URL property; otherwise it resets the server to seed data.
     */
    @ClassRule
    public static final Backend backend = new Backend();

    /**
     * Sets text directly on the view found under the given root. The cast is unchecked, so an id
     * that is not an EditText fails with ClassCastException.
     */
    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Logs in through the app's user service rather than a screen and blocks in Backend.await
     * until the reply arrives. A server error becomes an IllegalStateException carrying its
     * message, which fails the test.
     */
    private static UserInfoRes login(String mobile, String password) throws InterruptedException {
        UserLoginReq req = new UserLoginReq();
        req.setMobile(mobile);
        req.setPassword(password);
        return Backend.await(s -> ServiceFactory.getInstance().getRxUserHttp().userLogin(req, s));
    }

    /** J75, with a bad number refused before any code is sent. */
    @Test
    public void registersWithSmsCode() throws Exception {
        RegisterActivity screen = Screen.open(RegisterActivity.class, null);
        View root = screen.getWindow().getDecorView();

        // Seven digits are too short for a mobile number, so tapping the code button must only
        // raise the format toast checked below.
        type(root, R.id.layout_et_mobile, "1380013");
        Screen.tap(screen.findViewById(R.id.layout_tv_valid));
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        type(root, R.id.layout_et_mobile, "13711112222");
        Screen.tap(screen.findViewById(R.id.layout_tv_valid));
        type(root, R.id.layout_et_password, "pass88");
        // smsCode waits until the screen holds its code response and asserts that the response
        // carries no code. It then returns the code the server recorded for this number.
        type(root, R.id.layout_et_valid, Screen.smsCode(screen, "13711112222"));
        Screen.tap(screen.findViewById(R.id.layout_tv_register));
        // The screen finishing is the only success signal. The login below then proves the account
        // exists with the chosen password.
        Screen.until(screen::isFinishing);

        // A new account only needs some positive id; no particular seeded id is assumed.
        assertTrue(login("13711112222", "pass88").getId() > 0);
    }

    /** J76: the code is checked first, then the new password is set. */
    @Test
    public void resetsForgottenPassword() throws Exception {
        ForgetPwdActivity screen = Screen.open(ForgetPwdActivity.class, null);
        View root = screen.getWindow().getDecorView();

        type(root, R.id.layout_et_mobile, "13800138000");
        Screen.tap(screen.findViewById(R.id.layout_tv_valid));
        type(root, R.id.layout_et_valid, Screen.smsCode(screen, "13800138000"));
        // The first tap on the next button submits the code. The assertions show the same screen
        // swapping its mobile panel for its password panel.
        Screen.tap(screen.findViewById(R.id.layout_tv_next));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_pwd).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_mobile).getVisibility());

        type(root, R.id.layout_et_pwd, "newpass1");
        type(root, R.id.layout_et_pwd2, "newpass1");
        // The second tap on the same button now submits the new password, which was entered twice.
        Screen.tap(screen.findViewById(R.id.layout_tv_next));
        Screen.until(screen::isFinishing);

        // Id 1 shows the password changed on the seeded account for this number, rather than a new
        // account being made.
        assertEquals(1, login("13800138000", "newpass1").getId());
    }

    /** J77: the number is bound to the given user and handed back with result 400; the server refuses a number the code was not sent to. */
    @Test
    public void bindsMobile() throws Exception {
        Bundle extras = new Bundle();
        // The user id travels as a String under Key_Object, inside the Key_Bundle extras that
        // Screen.open adds.
        extras.putString("Key_Object", "2");
        BindMobileActivity screen = Screen.open(BindMobileActivity.class, extras);
        View root = screen.getWindow().getDecorView();

        type(root, R.id.layout_et_mobile, "13722223333");
        Screen.tap(screen.findViewById(R.id.layout_tv_valid));
        type(root, R.id.layout_et_valid, Screen.smsCode(screen, "13722223333"));
        // The code was sent to one number, but the bind now carries another. The server refuses
        // it, until waits for its error toast, and the screen must stay open.
        type(root, R.id.layout_et_mobile, "13722224444");
        Screen.tap(screen.findViewById(R.id.layout_tv_bind));
        Screen.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        type(root, R.id.layout_et_mobile, "13722223333");
        Screen.tap(screen.findViewById(R.id.layout_tv_bind));
        Screen.until(screen::isFinishing);

        // The screen hands the bound number back under Key_Params with result code 400. The login
        // with the seed password proves user 2 now holds that number.
        assertEquals(400, shadowOf(screen).getResultCode());
        assertEquals("13722223333", shadowOf(screen).getResultIntent().getStringExtra("Key_Params"));
        assertEquals(2, login("13722223333", "123456").getId());
    }
}
