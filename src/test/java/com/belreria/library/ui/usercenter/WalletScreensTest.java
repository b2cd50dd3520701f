/*
 * Tests the withdraw and Alipay binding screens against the class's server. Each result is checked
 * both in DataHelper's cached profile and in the account fetched fresh through account. The tests
 * rely on seed data: user 2 at 13900139000 has a bound account and 20.00 available. User 1 at
 * 13800138000 first gets the binding title.
 */
package com.belreria.library.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ag.controls.common.dialog.ConfirmDialog;
import com.belreria.library.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.common.IDParamsReq;
import com.belreria.library.model.usercenter.UserInfoRes;
import com.belreria.library.utils.BaseApplication;
import com.belreria.library.utils.helper.DataHelper;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Withdrawing the balance to Alipay, and binding and unbinding the Alipay account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WalletScreensTest {
    @ClassRule
    public static final Backend backend = new Backend();

    /**
     * Reads the account straight from the server by id, bypassing the cache, so only changes that
     * reached the backend show here.
     */
    private static UserInfoRes account(int id) throws InterruptedException {
        IDParamsReq req = new IDParamsReq();
        req.setId(String.valueOf(id));
        return Backend.await(s -> ServiceFactory.getInstance().getRxUserHttp().getUserInfo(req, s));
    }

    /**
     * The cast to TextView also covers EditText and text buttons.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** J94: the whole balance of a user with a bound account is withdrawn. */
    @Test
    public void withdrawsTheBalance() throws Exception {
        Screen.login("13900139000");
        WithdrawBalanceActivity screen = Screen.open(WithdrawBalanceActivity.class, null);
        // The Alipay row shows the bound account, which for this seeded user is the mobile number.
        assertEquals("13900139000", text(screen.findViewById(R.id.layout_irv_alipay).findViewById(R.id.layout_tv_right_value)));
        assertEquals("可用余额：20.00", text(screen.findViewById(R.id.layout_tv_can_withdraw_money)));

        // Tapping to withdraw the whole balance copies it into the amount field with two decimals:
        // 20.00.
        Screen.tap(screen.findViewById(R.id.layout_tv_all_withdraw));
        assertEquals("20.00", text(screen.findViewById(R.id.layout_et_money)));
        Screen.tap(screen.findViewById(R.id.layout_tv_withdraw));
        // Other dialogs may be shown first, so until waits until the latest dialog is a
        // ConfirmDialog before tapping its ok view.
        Screen.until(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_tv_ok));

        assertTrue(screen.isFinishing());
        // The balance is read back from the server: withdrawing 20.00 leaves 0.00.
        assertEquals("0.00", account(2).getBalance());
    }

    /** J95-J96: the button waits for both fields; binding and unbinding reach the account and the cache. */
    @Test
    public void bindsAndUnbindsAlipay() throws Exception {
        Screen.login("13800138000");
        BindAlipayActivity bind = Screen.open(BindAlipayActivity.class, null);
        assertEquals("绑定支付宝", text(bind.findViewById(R.id.layout_title_subject)));
        // The button starts disabled and becomes enabled only once both the name and number fields
        // hold text.
        assertFalse(bind.findViewById(R.id.layout_tv_withdraw).isEnabled());
        ((EditText) bind.findViewById(R.id.layout_et_name)).setText("张三");
        ((EditText) bind.findViewById(R.id.layout_et_number)).setText("zhang@example.com");
        assertTrue(bind.findViewById(R.id.layout_tv_withdraw).isEnabled());
        Screen.tap(bind.findViewById(R.id.layout_tv_withdraw));
        Screen.until(bind::isFinishing);
        assertEquals("zhang@example.com", DataHelper.getInstance().getUserInfoRes().getAlipay_account());
        assertEquals("zhang@example.com", account(1).getAlipay_account());

        // Opened again with an account now cached, the screen shows the unbinding title with the
        // name field disabled. The same button then unbinds.
        BindAlipayActivity unbind = Screen.open(BindAlipayActivity.class, null);
        assertEquals("解绑支付宝", text(unbind.findViewById(R.id.layout_title_subject)));
        assertFalse(unbind.findViewById(R.id.layout_et_name).isEnabled());
        Screen.tap(unbind.findViewById(R.id.layout_tv_withdraw));
        Screen.until(unbind::isFinishing);
        // Unbinding leaves an empty string, not null, both in the cache and on the server.
        assertEquals("", DataHelper.getInstance().getUserInfoRes().getAlipay_account());
        assertEquals("", account(1).getAlipay_account());
    }

    /** With no user cached the withdraw screen asks for a login and closes. */
    @Test
    public void withdrawClosesWithoutCachedUser() {
        // With the login info cleared, the screen finishes during setup, so isFinishing is already
        // true when open returns.
        DataHelper.getInstance().clearLoginInfo();
        assertTrue(Screen.open(WithdrawBalanceActivity.class, null).isFinishing());
    }
}
