/*
 * Tests the shopping cart screen, which groups the user's items into one row per store, each with
 * an inner list of items. Before each test the user logs in, and three items are put into user 1's
 * cart through the app's own HTTP client. Each put is awaited so the items exist before the screen
 * opens and shows two store rows. Totals are read from the footer label after ticking boxes.
 * cart() asks the server directly, so count changes can be checked on the server side.
 */
package com.belreria.customer.ui.index;

import static com.belreria.customer.ui.usercenter.order.Rows.inner;
import static com.belreria.customer.ui.usercenter.order.Rows.row;
import static com.belreria.customer.ui.usercenter.order.Rows.tap;
import static com.belreria.customer.ui.usercenter.order.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.belreria.customer.R;
import com.belreria.customer.ui.usercenter.order.OrderConfirmActivity;
import com.belreria.customer.ui.usercenter.order.Rows;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.common.CommonRes;
import com.belreria.library.model.common.UserServerIdReq;
import com.belreria.library.model.usercenter.CartEditReq;
import com.belreria.library.model.usercenter.CartParentRes;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;
import com.belreria.testing.Taps;

import org.junit.Before;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J46-J51: the cart lists my items by store, totals the ticked ones, changes counts and checks out. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCarActivityTest {
    @ClassRule
    public static final Backend backend = new Backend();
    /**
     * A second Backend as a per-test rule, alongside the static class rule above, so it also wraps
     * each test method.
     */
    @Rule
    public final Backend seed = new Backend();

    private ServiceCarActivity screen;
    private ListView stores;

    @Before
    public void setUp() throws Exception {
        Screen.login("13800138000");
        put("1", "2");  // 日常保洁3小时, fixed price 90.00
        put("2", "1");  // 全屋深度保洁, deposit 50.00
        put("3", "1");  // 空调清洗 (another store), fixed price 80.00
        screen = Rows.open(ServiceCarActivity.class, (Bundle) null);
        stores = Rows.list(screen.getWindow().getDecorView(), R.id.layout_listview);
        // Row 1 existing means the second store's row was built, so both stores have loaded.
        Screen.until(() -> row(stores, 1) != null);
    }

    @After
    public void close() {
        Rows.closeAll();
    }

    @Test
    public void ticksChangesCountsAndRemoves() throws Exception {
        // Ticking the first store ticks its items: 2 × 90.00 plus the 50.00 deposit gives 230.00.
        tap(row(stores, 0), R.id.item_chk);
        assertEquals("共￥230.00", total());

        // Adding one more of the first item makes its count 3: 3 × 90.00 + 50.00 = 320.00, and the
        // server's count follows.
        tap(item(0, 0), R.id.item_tv_add);
        assertEquals("共￥320.00", total());
        Screen.until(() -> cart().get(0).getServer().get(0).getNum() == 3);

        // Subtracting from the second store's only item, at count 1, removes it, so the cart holds
        // one store and the second row disappears.
        tap(item(1, 0), R.id.item_tv_sub);
        Screen.until(() -> cart().size() == 1 && row(stores, 1) == null);
    }

    @Test
    public void aRecycledStoreRowKeepsTheItemsTickedInIt() throws Exception {
        tap(row(stores, 0), R.id.item_chk);
        // Ticking the second store's item adds its 80.00 to the 230.00 already ticked, giving
        // 310.00.
        tap(item(1, 0), R.id.item_chk);
        assertEquals("共￥310.00", total());

        // Scrolling hands the first store's row, its box ticked, to the second store.
        stores.getAdapter().getView(stores.getHeaderViewsCount() + 1, row(stores, 0), stores);
        Screen.idle();
        // The total must still be 310.00, so rebinding must take tick state from each store's data
        // rather than from the reused view.
        assertEquals("共￥310.00", total());
    }

    @Test
    public void opensItemsAndChecksOut() throws Exception {
        ListView items = (ListView) row(stores, 0).findViewById(R.id.item_listView);
        // Tapping the first store's second item opens its detail screen.
        items.performItemClick(item(0, 1), 1, 0);
        assertEquals(BelreriaDetailActivity.class.getName(), started());
        tap(row(stores, 1), R.id.item_tv_name);
        assertEquals("2", Taps.started(screen, StoreDetailActivity.class).getBundleExtra("Key_Bundle").getString("Key_Params"));

        tap(screen.getWindow().getDecorView(), R.id.layout_tv_pay);
        // Paying with nothing ticked only shows the 请选择 toast.
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());

        tap(item(1, 0), R.id.item_chk);
        // With one item ticked, pay opens order confirmation.
        tap(screen.getWindow().getDecorView(), R.id.layout_tv_pay);
        assertEquals(OrderConfirmActivity.class.getName(), started());
    }

    private View item(int store, int position) {
        return inner(row(stores, store), R.id.item_listView, position);
    }

    private String total() {
        return text(screen.getWindow().getDecorView(), R.id.layout_tv_total);
    }

    private String started() {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Adds num units of serverId to user 1's cart and blocks until the server answers, so the
     * screen opened afterwards sees the item.
     */
    private static void put(String serverId, String num) throws Exception {
        CartEditReq req = new CartEditReq();
        req.setUser_id("1");
        req.setServer_id(serverId);
        req.setNum(num);
        Backend.<CommonRes>await(s -> ServiceFactory.getInstance().getRxUserHttp().addShoppingCar(req, s));
    }

    /**
     * Reads user 1's cart straight from the server; the checked exception is wrapped so the call
     * can sit inside Screen.until lambdas.
     */
    private static List<CartParentRes> cart() {
        UserServerIdReq req = new UserServerIdReq();
        req.setUser_id("1");
        try {
            return Backend.await(s -> ServiceFactory.getInstance().getRxUserHttp().getShoppingCar(req, s));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
