/*
 * Robolectric test of the partner application form. With four fields filled but the investment
 * amount empty, tapping apply only shows a toast. After the amount is filled, the request goes
 * through, the screen finishes, and it has started the success screen for a result. The success
 * screen is then opened on its own to check that it starts.
 */
package com.belreria.customer.ui.usercenter;

import static com.belreria.customer.ui.usercenter.LoginActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.belreria.customer.R;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J115: a partner application needs every field and, once sent, gives way to the success screen. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTogetherActivityTest {
    @ClassRule
    public static final Backend backend = new Backend();

    @Test
    public void submitsApplication() throws Exception {
        Screen.login("13800138000");
        ApplyTogetherActivity screen = Screen.open(ApplyTogetherActivity.class, null);
        ((EditText) screen.findViewById(R.id.layout_et_name)).setText("洁净家政");
        ((EditText) screen.findViewById(R.id.layout_et_phone)).setText("02038001111");
        ((EditText) screen.findViewById(R.id.layout_et_contact)).setText("王经理");
        ((EditText) screen.findViewById(R.id.layout_et_city)).setText("佛山市");
        // tap, imported from LoginActivityTest, advances the main looper by a second before
        // clicking.
        tap(screen.findViewById(R.id.layout_tv_apply));
        assertEquals("请输入意向投资金额", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.layout_et_money)).setText("50万");
        tap(screen.findViewById(R.id.layout_tv_apply));
        // Finishing is the signal that the submit request came back; the started intent is only
        // read after that.
        Screen.until(screen::isFinishing);
        assertEquals(ApplySubmitSuccessActivity.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Opening the success screen with no bundle checks that it can be created without extras.
        Screen.open(ApplySubmitSuccessActivity.class, null);
    }
}
