package com.belreria.library.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.belreria.library.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.usercenter.UserInfoRes;
import com.belreria.library.model.usercenter.UserLoginReq;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J75: a new account is registered with an SMS code and can then log in; a bad number is refused first. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @ClassRule
    public static final Backend backend = new Backend();

    @Test
    public void registersWithSmsCode() throws Exception {
        RegisterActivity screen = Screen.open(RegisterActivity.class, null);
        EditText mobile = (EditText) screen.findViewById(R.id.layout_et_mobile);

        mobile.setText("1380013");
        screen.findViewById(R.id.layout_tv_valid).performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        mobile.setText("13711112222");
        screen.findViewById(R.id.layout_tv_valid).performClick();
        ((EditText) screen.findViewById(R.id.layout_et_password)).setText("pass88");
        ((EditText) screen.findViewById(R.id.layout_et_valid)).setText(Screen.smsCode(screen));
        screen.findViewById(R.id.layout_tv_register).performClick();
        Screen.until(screen::isFinishing);

        UserLoginReq login = new UserLoginReq();
        login.setMobile("13711112222");
        login.setPassword("pass88");
        UserInfoRes user = Backend.await(s -> ServiceFactory.getInstance().getRxUserHttp().userLogin(login, s));
        assertTrue(user.getId() > 0);
    }
}
