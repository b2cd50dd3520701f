/*
 * Tests the order confirmation screen, building its input the way the cart does. open logs in,
 * adds service 2 with a count of 1 to that user's cart, and reads the cart back. It passes the
 * cart as an OrderConfirmReq under Key_Object. Views are reached through root, which calls
 * Screen.idle first so pending UI work has run. placeOrder taps pay, expects OrderPayActivity and
 * checks the price handed to it. It then loads the new order from the server by the order id in
 * that intent. A per-test Backend rule named seed also wraps every test.
 */
package com.belreria.customer.ui.usercenter.order;

import static com.belreria.customer.ui.usercenter.order.Rows.inner;
import static com.belreria.customer.ui.usercenter.order.Rows.tap;
import static com.belreria.customer.ui.usercenter.order.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belreria.customer.R;
import com.belreria.customer.ui.usercenter.MyAddressListActivity;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.common.CommonRes;
import com.belreria.library.model.common.IDParamsReq;
import com.belreria.library.model.common.UserServerIdReq;
import com.belreria.library.model.usercenter.AddressEditReq;
import com.belreria.library.model.usercenter.CartEditReq;
import com.belreria.library.model.usercenter.order.OrderConfirmReq;
import com.belreria.library.model.usercenter.order.OrderDetailRes;
import com.belreria.library.model.usercenter.order.OrderPayUIReq;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J52-J56: review the ticked cart items, pick an address, edit count and remark, place the order. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmActivityTest {
    @ClassRule
    public static final Backend backend = new Backend();
    @Rule
    public final Backend seed = new Backend();

    /**
     * Set by open and read by root, item and placeOrder, so each test must call open before using
     * them.
     */
    private OrderConfirmActivity screen;

    @After
    public void close() {
        Rows.closeAll();
    }

    @Test
    public void placesTheOrderWithCountAndRemark() throws Exception {
        open("13800138000", "1");
        assertEquals("小贝    13800138000", text(root(), R.id.layout_tv_contact));
        assertEquals("广东省广州市天河区天河路100号", text(root(), R.id.layout_tv_address));
        // One unit of the service costs a 50.00 deposit, so that is the starting total.
        assertEquals("共￥50.00", text(root(), R.id.layout_tv_total));

        // Adding a unit makes the count 2 and the total 2 × 50.00 = 100.00, the price later
        // expected on the pay screen.
        tap(item(), R.id.item_tv_add);
        assertEquals("共￥100.00", text(root(), R.id.layout_tv_total));
        tap(item(), R.id.item_tv_update);
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.layout_et_group)).setText("请尽快上门");
        remark.findViewById(R.id.layout_tv_ok).performClick();
        // The remark typed in the dialog is shown on the cart item row itself.
        assertEquals("请尽快上门", text(item(), R.id.item_tv_msg));

        // The created order must keep the count 2 from the add tap and the remark from the dialog.
        OrderDetailRes order = placeOrder("100.00");
        assertEquals("2", order.getNum());
        assertEquals("请尽快上门", order.getRemark());
    }

    @Test
    public void picksAnotherAddress() throws Exception {
        // Adds a second address for user 1 on the server before the screen opens, so the address
        // list has another row to pick.
        AddressEditReq req = new AddressEditReq();
        req.setUser_id("1");
        req.setContact("老李");
        req.setMobile("13700137000");
        req.setProvince("440000");
        req.setCity("440300");
        req.setArea("440305");
        req.setAddress("科技园路1号");
        Backend.<CommonRes>await(s -> ServiceFactory.getInstance().getRxUserHttp().addressAdd(req, s));
        open("13800138000", "1");

        tap(root(), R.id.layout_address);
        // The address tap starts MyAddressListActivity; the test opens that screen with the exact
        // intent the confirm screen sent, so the list gets the same extras.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        MyAddressListActivity list = Rows.open(MyAddressListActivity.class, pick);
        ListView rows = Rows.list(list.getWindow().getDecorView(), R.id.layout_listview);
        Screen.until(() -> Rows.row(rows, 1) != null);
        // Row 1 is the added address, and the click position adds the header count because
        // ListView positions include header views.
        rows.performItemClick(Rows.row(rows, 1), 1 + rows.getHeaderViewsCount(), 0);
        assertEquals(200, shadowOf(list).getResultCode());
        // Robolectric does not pass results between activities by itself, so the list's result
        // code and intent are handed to the confirm screen by hand.
        shadowOf(screen).receiveResult(pick, 200, shadowOf(list).getResultIntent());

        assertEquals("老李    13700137000", text(root(), R.id.layout_tv_contact));
        // The stored address puts the district before the street, so only that tail is matched;
        // with one unit the price stays at 50.00.
        assertTrue(placeOrder("50.00").getAddress().contains("南山区科技园路1号"));
    }

    @Test
    public void refusesToOrderWithoutAnAddress() throws Exception {
        // User 2 is expected to have no saved address, and the test waits for the tooltip that
        // shows in that case.
        open("13900139000", "2");
        Screen.until(() -> root().findViewById(R.id.layout_tv_address_tooltip).getVisibility() == View.VISIBLE);

        tap(root(), R.id.layout_tv_pay);
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        // Without an address, neither the pay screen nor any other activity may be started.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    /** Logs in, puts 全屋深度保洁 (deposit 50.00 of 300.00) into the cart and confirms it. */
    private void open(String mobile, String userId) throws Exception {
        Screen.login(mobile);
        CartEditReq put = new CartEditReq();
        put.setUser_id(userId);
        put.setServer_id("2");
        put.setNum("1");
        Backend.<CommonRes>await(s -> ServiceFactory.getInstance().getRxUserHttp().addShoppingCar(put, s));
        UserServerIdReq mine = new UserServerIdReq();
        mine.setUser_id(userId);
        OrderConfirmReq req = new OrderConfirmReq();
        // Reading the cart back yields the server's item list, including the item just added, as
        // the request the screen receives.
        req.setCartList(Backend.await(s -> ServiceFactory.getInstance().getRxUserHttp().getShoppingCar(mine, s)));
        Bundle extras = new Bundle();
        extras.putParcelable("Key_Object", req);
        screen = Rows.open(OrderConfirmActivity.class, extras);
    }

    /** Taps 提交订单, follows the pay screen it opens back to the new order on the server. */
    private OrderDetailRes placeOrder(String price) throws Exception {
        tap(root(), R.id.layout_tv_pay);
        // Order creation is asynchronous, so the pay intent is peeked at until it appears and only
        // then taken.
        Screen.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay request sits inside the Key_Bundle bundle under Key_Params, and its order_id
        // names the order just created.
        OrderPayUIReq req = pay.getBundleExtra("Key_Bundle").getParcelable("Key_Params");
        assertEquals(price, req.getPrice());
        IDParamsReq id = new IDParamsReq();
        id.setId(req.getOrder_id());
        return Backend.await(s -> ServiceFactory.getInstance().getRxUserHttp().getOrderInfo(id, s));
    }

    /**
     * Returns the first cart item: row 0 of the outer list, then row 0 of that row's nested
     * item_listView, through Rows.inner.
     */
    private View item() {
        return inner(((ListView) root().findViewById(R.id.layout_listView)).getChildAt(0), R.id.item_listView, 0);
    }

    private View root() {
        // Runs pending work before every lookup, so views are read after any asynchronous updates.
        Screen.idle();
        return screen.getWindow().getDecorView();
    }
}
