/*
 * Opens the detail screen for order 1 as user 13800138000 before each test and waits until the
 * order number is filled, so every test starts with the order loaded. texts reads several views
 * into one string through Rows.texts, and taps go through Rows.tap on the decor view. started
 * idles and then takes the next started intent. The last test instead opens a screen for the
 * missing order 99 and checks that the links do nothing without a loaded order.
 */
package com.belreria.customer.ui.usercenter.order;

import static com.belreria.customer.ui.usercenter.order.Rows.tap;
import static com.belreria.customer.ui.usercenter.order.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belreria.customer.R;
import com.belreria.customer.ui.index.BelreriaDetailActivity;
import com.belreria.customer.ui.index.StoreDetailActivity;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.usercenter.order.OrderListReq;
import com.belreria.library.model.usercenter.order.OrderParentRes;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;

import org.junit.Before;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J61, J62, J66-J68: order 1 (全屋深度保洁, deposit 50.00 due) in detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    @ClassRule
    public static final Backend backend = new Backend();
    /**
     * A per-test Backend rule also wraps each test, alongside the class rule.
     */
    @Rule
    public final Backend seed = new Backend();

    private OrderDetailActivity screen;

    @Before
    public void setUp() throws Exception {
        Screen.login("13800138000");
        Bundle extras = new Bundle();
        extras.putString("Key_Params", "1");
        screen = Rows.open(OrderDetailActivity.class, extras);
        // The order number view starts empty; once it has text, the detail request has been
        // answered.
        Screen.until(() -> !text(root(), R.id.layout_tv_order_number).isEmpty());
    }

    @After
    public void close() {
        Rows.closeAll();
    }

    @Test
    public void showsTheOrderAndDeletesIt() throws Exception {
        // The joined texts check the store, service name, count, full price, deposit, type, state
        // and order number in one assertion.
        assertEquals("洁净家政服务中心 全屋深度保洁 x1 ￥300.00 ￥50.00 预定 待付款 BL1730000000001",
                texts(R.id.layout_tv_name, R.id.layout_tv_shop_name, R.id.layout_tv_shop_count, R.id.layout_tv_shop_price,
                        R.id.layout_tv_deposit, R.id.layout_tv_order_type, R.id.layout_tv_order_state, R.id.layout_tv_order_number));
        assertEquals("小贝  13800138000 广东省广州市天河区天河路100号", texts(R.id.layout_tv_contact, R.id.layout_tv_address));
        // For this unpaid deposit order, the two action buttons must read delete order and pay
        // deposit.
        assertEquals("删除订单 付定金", texts(R.id.layout_tv_order_g, R.id.layout_tv_order_y));

        tap(root(), R.id.layout_tv_order_g);
        // Confirming the delete dialog must finish the screen, after which user 1 has two orders
        // left on the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_tv_ok).performClick();
        Screen.until(screen::isFinishing);
        assertEquals(2, orders().size());
    }

    @Test
    public void callsTheSellerAndComplaintLineAndOpensStoreAndService() throws Exception {
        // CALL_PHONE is granted first, so the two call taps can start their tel: intents.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(root(), R.id.layout_contact_seller);
        assertEquals("tel:02038001234", started().getDataString());
        tap(root(), R.id.layout_complain);
        // The complaint number becomes available asynchronously, so the test waits for the intent
        // before taking it.
        Screen.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("tel:4008005678", started().getDataString());

        tap(root(), R.id.layout_shop);
        Intent store = started();
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        // The store link passes store id 1 under Key_Params, while the service link below passes
        // id 2 under Key_Object; both sit inside Key_Bundle.
        assertEquals("1", store.getBundleExtra("Key_Bundle").getString("Key_Params"));
        tap(root(), R.id.layout_shop_info);
        Intent service = started();
        assertEquals(BelreriaDetailActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("2", service.getBundleExtra("Key_Bundle").getString("Key_Object"));
    }

    @Test
    public void tapsBeforeTheOrderLoadsDoNothing() throws Exception {
        // Replaces the screen from setUp with one for an order id that does not exist; the 订单不存在
        // toast marks that loading has failed.
        Bundle extras = new Bundle();
        extras.putString("Key_Params", "99");
        screen = Rows.open(OrderDetailActivity.class, extras);
        Screen.until(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        tap(root(), R.id.layout_contact_seller);
        tap(root(), R.id.layout_shop);
        tap(root(), R.id.layout_shop_info);
        // Any of the three taps that started an activity would leave an intent, so a single null
        // check covers them all.
        assertNull(started());
    }

    private Intent started() {
        // Idles first so intents started from a tap's handler are recorded; getNextStartedActivity
        // removes what it returns, so consecutive calls see successive intents.
        Screen.idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Lists user 1's orders from the server, used after the delete to count what remains.
     */
    private static List<OrderParentRes> orders() throws Exception {
        OrderListReq req = new OrderListReq();
        req.setUser_id("1");
        return Backend.await(s -> ServiceFactory.getInstance().getRxUserHttp().getOrderList(req, s));
    }

    private String texts(int... ids) {
        return Rows.texts(root(), ids);
    }

    private View root() {
        Screen.idle();
        return screen.getWindow().getDecorView();
    }
}
