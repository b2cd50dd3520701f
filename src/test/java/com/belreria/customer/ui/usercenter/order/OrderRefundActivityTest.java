/*
 * Walks a refund from the order detail to the refund screen under Robolectric. It signs in, opens
 * the detail of order 2, taps its refund button, and builds the refund screen from the intent the
 * detail started. Submitting with no reason picked must only raise a toast. After the second
 * reason is picked, the refund screen finishes and the detail, still open, must show the refunding
 * state with that reason. Screens are opened through Rows so the @After hook can destroy them.
 */
package com.belreria.customer.ui.usercenter.order;

import static com.belreria.customer.ui.usercenter.order.Rows.tap;
import static com.belreria.customer.ui.usercenter.order.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.belreria.customer.R;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J64: ask for a refund of paid order 2 (日常保洁3小时) from its detail; a reason must be picked. */
@RunWith(RobolectricTestRunner.class)
public class OrderRefundActivityTest {
    /**
     * Applied once around the whole class rather than around each test.
     */
    @ClassRule
    public static final Backend backend = new Backend();

    @After
    public void close() {
        // Destroys screens in reverse order of opening so none stays registered on the EventBus
        // into the next test.
        Rows.closeAll();
    }

    @Test
    public void refundsWithAReason() throws Exception {
        Screen.login("13800138000");
        Bundle extras = new Bundle();
        // The order id goes in as a string under Key_Params; Rows.open then wraps this bundle
        // under Key_Bundle.
        extras.putString("Key_Params", "2");
        OrderDetailActivity detail = Rows.open(OrderDetailActivity.class, extras);
        // The detail loads asynchronously, so the test polls until the action button carries the
        // refund label before tapping it.
        Screen.until(() -> "退款".equals(text(detail.getWindow().getDecorView(), R.id.layout_tv_order_g)));
        tap(detail.getWindow().getDecorView(), R.id.layout_tv_order_g);
        // The detail only records the intent here, so the refund screen is built from that same
        // intent to receive the extras the detail put in.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        OrderRefundActivity screen = Rows.open(OrderRefundActivity.class, intent);
        // A count of x1 shows that the refund screen has loaded the order's item row.
        Screen.until(() -> "x1".equals(text(screen.getWindow().getDecorView(), R.id.layout_tv_shop_count)));
        assertEquals("日常保洁3小时", text(screen.getWindow().getDecorView(), R.id.layout_tv_shop_name));

        // A submit before any reason is chosen must be refused with a toast.
        tap(screen.getWindow().getDecorView(), R.id.layout_tv_submit);
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());

        ListView reasons = (ListView) screen.findViewById(R.id.layout_listView);
        // The list must lay out its rows first; until then getChildAt returns null.
        Screen.idle();
        // Picks the reason at position 1, whose text must appear in the detail's refund line
        // below.
        reasons.performItemClick(reasons.getChildAt(1), 1, 0);
        tap(screen.getWindow().getDecorView(), R.id.layout_tv_submit);
        // A finishing refund screen marks an accepted submit; the detail's state changes after
        // that, so it is polled rather than read at once.
        Screen.until(screen::isFinishing);
        Screen.until(() -> "退款中".equals(text(detail.getWindow().getDecorView(), R.id.layout_tv_order_state)));
        // The refund text joins the state and the reason with a CRLF.
        assertEquals("退款中\r\n退款原因：计划有变，没有时间", text(detail.getWindow().getDecorView(), R.id.layout_tv_refund));
    }
}
