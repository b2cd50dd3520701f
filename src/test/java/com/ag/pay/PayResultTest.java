/*
 * Drives the WeChat and Alipay pay wrappers against test doubles and records in result which
 * IPayResult callback fired. WeChat's answer travels as an Intent. pay makes the test activity
 * start WXPayEntryActivity, and deliverToWXPayEntryActivity then creates that screen from the
 * recorded intent so it can report back. The WeChat fake's answer is set per test through
 * WXAPIFactory.setPayResultForTest and is put back to cancel after each test.
 */
package com.ag.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.ag.pay.alipay.AliPayInfo;
import com.ag.pay.alipay.AlipayUtils;
import com.ag.pay.common.bean.AGPayResult;
import com.ag.pay.common.interfaces.IPayResult;
import com.ag.pay.wxpay.WXPayInfo;
import com.ag.pay.wxpay.WXPayUtils;
import com.belreria.customer.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A payment's outcome reaches the IPayResult the pay wrappers were initialised with. */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Null until a callback runs, and each callback overwrites it with one word, so an assertion
     * sees only the latest outcome. JUnit builds a new instance for each test, so it starts null
     * every time.
     */
    private String result;

    private final IPayResult payResult = new IPayResult() {
        @Override
        public void paySuccess(AGPayResult payResult) {
            result = "success";
        }

        @Override
        public void payCancel(AGPayResult payResult) {
            result = "cancel";
        }

        @Override
        public void payError(AGPayResult payResult, String message) {
            result = "error";
        }
    };

    @After
    public void tearDown() {
        // Restores the cancel answer so the next test's first WeChat payment, which sets nothing,
        // ends in cancel as its first assertion expects.
        WXAPIFactory.setPayResultForTest(BaseResp.ErrCode.ERR_USER_CANCEL);
    }

    @Test
    public void wechatResultGoesThroughWXPayEntryActivity() {
        WXPayUtils.getInstance().initialize(activity, "wx-app", payResult);

        WXPayUtils.getInstance().pay(new WXPayInfo());
        deliverToWXPayEntryActivity();
        assertEquals("cancel", result);

        // The second round reuses the same initialised wrapper and changes only the fake's answer,
        // so the move from cancel to success comes from that answer.
        WXAPIFactory.setPayResultForTest(BaseResp.ErrCode.ERR_OK);
        WXPayUtils.getInstance().pay(new WXPayInfo());
        deliverToWXPayEntryActivity();
        assertEquals("success", result);
    }

    /** A screen that paid and then closed (destroy) is no longer held: a late answer does not reach it. */
    @Test
    public void wechatLetsGoOfTheScreenOnDestroy() {
        WXPayUtils.getInstance().initialize(activity, "wx-app", payResult);
        WXPayUtils.getInstance().pay(new WXPayInfo(), new WebView(activity), "payDone");
        WXPayUtils.getInstance().destroy();

        // The entry screen is still created after destroy, yet result stays null because the
        // wrapper no longer passes the answer on.
        deliverToWXPayEntryActivity();
        assertNull(result);
    }

    @Test
    public void alipayResultComesBackOnTheMainThread() throws Exception {
        AlipayUtils.getInstance().initialize(activity, payResult);
        AliPayInfo info = new AliPayInfo();
        info.setAlipaySignUrl("signed-order");

        AlipayUtils.getInstance().pay(info);
        // Polls up to 100 times, 20 ms apart (about 2 s in all), idling the main looper each time
        // so a callback posted there runs; it stops as soon as result is set.
        for (int i = 0; i < 100 && result == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("cancel", result);
    }

    private void deliverToWXPayEntryActivity() {
        // Takes, and so removes, the next intent the test activity started; the class check fails
        // if pay started anything else.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).create();
    }
}
