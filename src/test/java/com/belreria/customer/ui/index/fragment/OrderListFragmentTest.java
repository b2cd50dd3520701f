/*
 * Robolectric tests of the order tab on the main screen. setUp logs in, opens MainActivity, clicks
 * the second entry of the bottom navigation and waits until the third order row of the first tab
 * exists. The list and order helpers reach through the view pager into each page fragment's list,
 * so assertions read rendered rows rather than adapter data. One test checks the row texts, the
 * tab switch and opening an order's detail. The other taps each state button, checks which
 * activity it starts, then confirms a delete and waits for the list to shrink.
 */
package com.belreria.customer.ui.index.fragment;

import static com.belreria.customer.ui.usercenter.order.Rows.inner;
import static com.belreria.customer.ui.usercenter.order.Rows.row;
import static com.belreria.customer.ui.usercenter.order.Rows.tap;
import static com.belreria.customer.ui.usercenter.order.Rows.text;
import static com.belreria.customer.ui.usercenter.order.Rows.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ag.controls.viewpager.CustomViewPager;
import com.belreria.customer.R;
import com.belreria.customer.ui.index.MainActivity;
import com.belreria.customer.ui.usercenter.order.OrderAppraiseActivity;
import com.belreria.customer.ui.usercenter.order.OrderDetailActivity;
import com.belreria.customer.ui.usercenter.order.OrderPayActivity;
import com.belreria.customer.ui.usercenter.order.OrderRefundActivity;
import com.belreria.customer.ui.usercenter.order.Rows;
import com.belreria.library.model.usercenter.order.OrderPayUIReq;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;

import org.junit.Before;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J60-J65 from the 订单 tab: orders by tab, grouped by store, with the buttons each state offers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")  // all three orders on screen
public class OrderListFragmentTest {
    @ClassRule
    public static final Backend backend = new Backend();
    /**
     * A second Backend is declared as a per-test rule next to the class rule. The delete test
     * removes an order, while the listing test expects all three orders, so the two tests must not
     * see each other's changes.
     */
    @Rule
    public final Backend seed = new Backend();

    private MainActivity main;
    private View orders;

    /** Seeded for this user, newest first: 3 空调清洗 x2 (done), 2 日常保洁 (paid), 1 全屋深度保洁 (deposit due). */
    @Before
    public void setUp() throws Exception {
        Screen.login("13800138000");
        main = Rows.open(MainActivity.class, (Bundle) null);
        ((ViewGroup) main.findViewById(R.id.navigation_root_layout)).getChildAt(1).performClick();
        Screen.idle();
        orders = main.getSupportFragmentManager().findFragmentByTag("OrderFragment").getView();
        // Waiting for order(0, 2) rather than order(0, 0) ensures all three rows of the first tab
        // are laid out, not just the first one.
        Rows.until(() -> order(0, 2) != null);
    }

    @After
    public void close() {
        Rows.closeAll();
    }

    @Test
    public void listsOrdersByTabAndOpensOne() throws Exception {
        // Rows are grouped by store, so the store name sits on the parent row while each order's
        // own fields live in that row's inner list.
        assertEquals("快修家电维修部", text(row(list(0), 0), R.id.item_tv_name));
        View done = order(0, 0);
        // The expected words follow the order in which the ids are passed: tooltip, state, count,
        // then the g and y buttons.
        assertEquals("直接下单 订单完成 x2 删除订单 评价", texts(done, R.id.item_tv_tooltip, R.id.item_tv_state,
                R.id.item_tv_count, R.id.item_button_g, R.id.item_button_y));
        // The deposit-due order offers only the y button, labelled for paying the deposit.
        assertEquals("预定 待付款 付定金", texts(order(0, 2), R.id.item_tv_tooltip, R.id.item_tv_state, R.id.item_button_y));

        ((TabLayout) orders.findViewById(R.id.tabs)).getTabAt(1).select();
        // The second page's rows appear only after the tab is selected, so its first order is
        // waited for before any row is read.
        Rows.until(() -> order(1, 0) != null);
        // row returns null past the last parent row, so this proves the second tab holds a single
        // order.
        assertNull(row(list(1), 1));

        ListView items = (ListView) row(list(1), 0).findViewById(R.id.item_listView);
        // The click goes to the store row's inner list, with the order view at position 0 of that
        // list.
        items.performItemClick(order(1, 0), 0, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the order id as a string under Key_Params inside the Key_Bundle
        // extra. The only order on the second tab is id 3, the one listed as done.
        assertEquals("3", detail.getBundleExtra("Key_Bundle").getString("Key_Params"));
    }

    @Test
    public void buttonsPayRefundAppraiseAndDelete() throws Exception {
        // The y button of the deposit-due order starts the pay screen with a parcelable
        // OrderPayUIReq whose price is the deposit.
        tap(order(0, 2), R.id.item_button_y);
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("50.00", pay.getBundleExtra("Key_Bundle").<OrderPayUIReq>getParcelable("Key_Params").getPrice());
        // On the paid order the g button leads to a refund, not a delete.
        tap(order(0, 1), R.id.item_button_g);
        assertEquals(OrderRefundActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(order(0, 0), R.id.item_button_y);
        assertEquals(OrderAppraiseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The g button of the done order opens a confirm dialog; only clicking its OK view sends
        // the delete.
        tap(order(0, 0), R.id.item_button_g);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_tv_ok).performClick();
        // Once the third row is gone the list has reloaded with two orders. The deleted done order
        // was the first row, so row 0 now shows another store.
        Screen.until(() -> row(list(0), 2) == null);
        assertEquals("洁净家政服务中心", text(row(list(0), 0), R.id.item_tv_name));
    }

    private ListView list(int tab) {
        CustomViewPager pager = (CustomViewPager) orders.findViewById(R.id.pager);
        // The pager's adapter is a FragmentPagerAdapter, so getItem(tab) yields that tab's page
        // fragment, whose view holds the list.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return Rows.list(page, R.id.layout_listview);
    }

    /** The order shown in parent row {@code position} of tab {@code tab} (one order a row here). */
    private View order(int tab, int position) {
        // A null parent is passed on as null instead of being dereferenced, which lets callers
        // poll with Rows.until until the row appears.
        View parent = row(list(tab), position);
        return parent == null ? null : inner(parent, R.id.item_listView, 0);
    }
}
