/*
 * Pays order 1's 50.00 deposit through OrderPayActivity, which open starts with an OrderPayUIReq
 * holding the order id and price. A pay method is chosen by clicking its row's first child.
 * WeChat's answer arrives as a started WXPayEntryActivity intent, which deliverWechatAnswer builds
 * and runs. Alipay's PayTask and WXAPIFactory each take a preset result through a setter. A test
 * that needs another outcome sets it before opening, and unpaidAgain sets both back after every
 * test. status reads the order's state from the server.
 */
package com.belreria.customer.ui.usercenter.order;

import static com.belreria.customer.ui.usercenter.order.Rows.tap;
import static com.belreria.customer.ui.usercenter.order.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.ag.controls.normalview.NormalCheckboxView;
import com.alipay.sdk.app.PayTask;
import com.belreria.customer.R;
import com.belreria.customer.ui.index.MainActivity;
import com.belreria.customer.wxapi.WXPayEntryActivity;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.common.IDParamsReq;
import com.belreria.library.model.usercenter.order.OrderDetailRes;
import com.belreria.library.model.usercenter.order.OrderPayUIReq;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J57-J59: pay order 1's deposit (50.00) with the balance, Alipay or WeChat Pay. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayActivityTest {
    @ClassRule
    public static final Backend backend = new Backend();
    @Rule
    public final Backend seed = new Backend();

    private OrderPayActivity screen;

    @Before
    public void setUp() throws Exception {
        // Every test pays as this user, the owner of order 1.
        Screen.login("13800138000");
    }

    @After
    public void unpaidAgain() {
        Rows.closeAll();
        // Sets both payment results back to the unpaid answers other tests expect, so a result
        // changed by one test does not carry into the next.
        PayTask.setResultStatusForTest("6001");
        WXAPIFactory.setPayResultForTest(BaseResp.ErrCode.ERR_USER_CANCEL);
    }

    @Test
    public void balancePaysAndTheAppShowsTheOrderTab() throws Exception {
        // MainActivity is opened first so the test can later check which tab it shows after the
        // payment.
        MainActivity main = Rows.open(MainActivity.class, (Bundle) null);
        open();
        assertEquals("支付总金额 ￥50.00", text(root(), R.id.layout_tv_total));

        tap(root(), R.id.layout_tv_pay);
        Screen.until(screen::isFinishing);
        assertEquals(8, status());  // deposit paid, balance due
        // Logging in again fetches the fresh user, whose balance must read 450.00 once the 50.00
        // deposit has been taken.
        assertEquals("450.00", Screen.login("13800138000").getBalance());
        Fragment orders = main.getSupportFragmentManager().findFragmentByTag("OrderFragment");
        // After a balance payment the main screen must show its OrderFragment.
        assertTrue(orders != null && orders.isVisible());
    }

    @Test
    public void alipayAndWechatAnswerUnpaid() throws Exception {
        open();
        choose(R.id.layout_irv_alipay);
        tap(root(), R.id.layout_tv_pay);
        // Waits until the payment dialog has closed before letting the Alipay answer arrive.
        Screen.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        Thread.sleep(300);  // the Alipay stand-in answers on its own thread
        Screen.idle();

        choose(R.id.layout_irv_wechat);
        // Choosing WeChat must untick Alipay, so only one pay method is ticked at a time.
        assertFalse(((NormalCheckboxView) screen.findViewById(R.id.layout_irv_alipay)).isChecked());
        tap(root(), R.id.layout_tv_pay);
        deliverWechatAnswer();

        // With both answers unpaid there is no toast, the screen stays open and the order keeps
        // status 1.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(1, status());
    }

    @Test
    public void alipayFailureShowsItsMemoAndStays() throws Exception {
        // Set before opening so the Alipay call answers with this result.
        PayTask.setResultStatusForTest("4000");
        open();
        choose(R.id.layout_irv_alipay);
        tap(root(), R.id.layout_tv_pay);
        Screen.until(() -> "订单支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void wechatPaidShowsSuccess() throws Exception {
        // Set before opening so the WeChat answer reports success.
        WXAPIFactory.setPayResultForTest(BaseResp.ErrCode.ERR_OK);
        open();
        choose(R.id.layout_irv_wechat);
        tap(root(), R.id.layout_tv_pay);
        deliverWechatAnswer();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    private void open() {
        OrderPayUIReq req = new OrderPayUIReq();
        req.setOrder_id("1");
        req.setPrice("50.00");
        Bundle extras = new Bundle();
        extras.putParcelable("Key_Params", req);
        screen = Rows.open(OrderPayActivity.class, extras);
    }

    /** Ticks a pay method the way a user does: a tap on its row. */
    private void choose(int id) {
        ((ViewGroup) screen.findViewById(id)).getChildAt(0).performClick();
    }

    /** WeChat answers by starting WXPayEntryActivity; run it. */
    private void deliverWechatAnswer() throws Exception {
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can take
        // it once it exists.
        Screen.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent answer = shadowOf(screen).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Building and setting up the entry activity with WeChat's intent lets it handle the
        // answer, and Screen.idle then runs the work it posted.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        Screen.idle();
    }

    /**
     * Reads order 1's status from the server rather than from the screen, so it reflects only what
     * a payment actually saved.
     */
    private int status() throws Exception {
        IDParamsReq id = new IDParamsReq();
        id.setId("1");
        return Backend.<OrderDetailRes>await(
                s -> ServiceFactory.getInstance().getRxUserHttp().getOrderInfo(id, s)).getStatus();
    }

    private View root() {
        // Runs pending work before every lookup, so views are read after any asynchronous updates.
        Screen.idle();
        return screen.getWindow().getDecorView();
    }
}
