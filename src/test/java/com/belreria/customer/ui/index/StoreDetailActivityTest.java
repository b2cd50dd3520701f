/*
 * Exercises StoreDetailActivity: its header, the follow button, and four tabbed pages for
 * services, staff, appraisals and store info. Each test starts logged out. open() passes a store
 * id and waits until the title is filled, because the store loads asynchronously. page() selects a
 * tab, idles a second and returns that fragment's view. laidOut() measures and lays out the page's
 * list at 480 by 4000 so view holders exist for tapping and counting. Backend.answerNext replaces
 * the next reply for one path, which lets tests feed empty or failing responses into reloads.
 */
package com.belreria.customer.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.controls.viewpager.AGFragmentPagerAdapter;
import com.ag.controls.viewpager.CustomViewPager;
import com.belreria.customer.R;
import com.belreria.customer.ui.usercenter.LoginActivity;
import com.belreria.customer.ui.usercenter.order.OrderConfirmActivity;
import com.belreria.library.model.usercenter.order.OrderConfirmReq;
import com.belreria.library.utils.helper.DataHelper;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;
import com.belreria.testing.Taps;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J05, J37-J44: a store's page, its services, basket, staff, appraisals and info. */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailActivityTest {
    @ClassRule
    public static final Backend backend = new Backend();

    /**
     * A successful reply with an empty data list, used to empty a tab's list.
     */
    private static final String EMPTY = "{\"code\":0,\"msg\":\"\",\"data\":[]}";

    private StoreDetailActivity screen;

    @Before
    public void logOut() {
        // Clearing login before every test means follow and basket taps act as a guest unless the
        // test logs in.
        DataHelper.getInstance().clearLoginInfo();
    }

    private void open(String businessId) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("Key_Params", businessId);
        screen = Screen.open(StoreDetailActivity.class, extras);
        // The title stays empty until the store arrives, so a non-empty title marks the load as
        // done.
        Screen.until(() -> text(screen.findViewById(R.id.layout_tv_title)).length() > 0);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private String tab(int position) {
        return ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(position).getText().toString();
    }

    /** Shows tab {@code position} and gives its page the second it waits before loading. */
    private View page(int position) {
        ((CustomViewPager) screen.findViewById(R.id.pager)).setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The fragment's view exists only once the page has been created, which is why selecting
        // and idling come first.
        return ((AGFragmentPagerAdapter) ((CustomViewPager) screen.findViewById(R.id.pager)).getAdapter()).getItem(position).getView();
    }

    /** Row {@code position} of a page's list, laid out so that it can be tapped. */
    private View row(View page, int position) {
        // Adapter position 0 is the refresh header, so list row n is view holder n + 1.
        return laidOut(page).findViewHolderForAdapterPosition(position + 1).itemView;
    }

    private static RecyclerView laidOut(View page) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.layout_recyclerView);
        // Measuring and laying out by hand gives the list a real size, so it binds child views and
        // findViewHolderForAdapterPosition can find them; 4000 px tall leaves room for every row
        // these tests load.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The rows a page's list shows, past its refresh header and load-more footer. */
    private static int shown(View page) {
        // Subtracts the header and footer children: two rows give 4 children, so 2 is returned.
        return laidOut(page).getChildCount() - 2;
    }

    /** The text of a page's pull-to-refresh header. */
    private static String header(View page) {
        // Child 2 of the header view is read as its status label.
        return text(((ViewGroup) laidOut(page).findViewHolderForAdapterPosition(0).itemView).getChildAt(2));
    }

    private static void pullDown(View page) {
        ((XRecyclerView) page.findViewById(R.id.layout_recyclerView)).refresh();
        Screen.idle();
    }

    @Test
    public void showsTheStore() throws Exception {
        open("1");
        assertEquals("洁净家政服务中心", text(screen.findViewById(R.id.layout_tv_title)));
        // The two spaces between the sold count and the rating are part of the text.
        assertEquals("已售165  好评98%", text(screen.findViewById(R.id.layout_tv_store_name)));
        assertEquals(3, ((LinearLayout) screen.findViewById(R.id.layout_tags)).getChildCount());
        assertEquals("商家信息", tab(3));
    }

    @Test
    public void followsOnlyWhenLoggedIn() throws Exception {
        open("1");
        // As a guest, tapping follow sends the user to LoginActivity instead of following.
        Taps.tap(screen.findViewById(R.id.layout_img_title_right));
        Taps.started(screen, LoginActivity.class);

        Screen.login("13800138000");
        // Reopened after login so the screen picks up the logged-in state.
        open("1");
        ImageView follow = (ImageView) screen.findViewById(R.id.layout_img_title_right);
        Taps.tap(follow);
        // The icon switches to collect once following succeeds; reopening then shows the follow
        // was kept on the server.
        Screen.until(() -> shadowOf(follow.getDrawable()).getCreatedFromResId() == R.mipmap.collect);
        open("1");
        assertEquals(R.mipmap.collect, shadowOf(((ImageView) screen.findViewById(R.id.layout_img_title_right)).getDrawable()).getCreatedFromResId());
        Taps.tap(screen.findViewById(R.id.layout_img_title_right));
        // A second tap unfollows, and the icon returns to like_g.
        Screen.until(() -> shadowOf(((ImageView) screen.findViewById(R.id.layout_img_title_right)).getDrawable()).getCreatedFromResId() == R.mipmap.like_g);
    }

    @Test
    public void followTapBeforeTheStoreLoadsDoesNothing() throws Exception {
        Screen.login("13800138000");
        Bundle extras = new Bundle();
        extras.putString("Key_Params", "99");
        screen = Screen.open(StoreDetailActivity.class, extras);
        // Store 99 does not exist; the toast marks the failed load, after which a follow tap must
        // start nothing, not even login.
        Screen.until(() -> "商家不存在".equals(ShadowToast.getTextOfLatestToast()));
        Taps.tap(screen.findViewById(R.id.layout_img_title_right));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void listsItsServicesBySort() throws Exception {
        open("1");
        View services = page(0);
        // The tab title carries the list count, so a change in it marks the load.
        Screen.until(() -> tab(0).equals("服务项目(2)"));
        assertEquals("日常保洁3小时", text(row(services, 0).findViewById(R.id.item_tv_title)));

        ListView sorts = (ListView) services.findViewById(R.id.layout_listView);
        // Sort entry 2 reloads the list with 全屋深度保洁 first.
        sorts.performItemClick(sorts.getAdapter().getView(2, null, sorts), 2, 2);
        Screen.until(() -> text(row(services, 0).findViewById(R.id.item_tv_title)).equals("全屋深度保洁"));

        row(services, 0).performClick();
        // Service rows pass the service id under Key_Object.
        assertEquals("2", Taps.started(screen, BelreriaDetailActivity.class).getBundleExtra("Key_Bundle").getString("Key_Object"));
    }

    @Test
    public void ordersWhatIsPutInTheBasket() throws Exception {
        Screen.login("13800138000");
        open("1");
        View services = page(0);
        Screen.until(() -> tab(0).equals("服务项目(2)"));
        // With an empty basket, tapping the total starts nothing.
        Taps.tap(screen.findViewById(R.id.layout_tv_total));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Adding the first service sets the basket count to 1 and the price to its 90.00.
        row(services, 0).findViewById(R.id.item_img_add).performClick();
        Screen.until(() -> text(screen.findViewById(R.id.layout_service_car_count)).equals("1"));
        assertEquals("￥90.00", text(screen.findViewById(R.id.layout_tv_price)));

        Taps.tap(screen.findViewById(R.id.layout_tv_total));
        // Checkout passes an OrderConfirmReq that names the store and service 1.
        OrderConfirmReq req = Taps.started(screen, OrderConfirmActivity.class).getBundleExtra("Key_Bundle").getParcelable("Key_Object");
        assertEquals("洁净家政服务中心", req.getCartList().get(0).getBusiness_name());
        assertEquals(1, req.getCartList().get(0).getServer().get(0).getServer_id());
    }

    @Test
    public void showsStaffAppraisalsAndInfo() throws Exception {
        // Granting CALL_PHONE lets a tap on the info page's phone row start the call intent
        // checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        open("1");
        View staff = page(1);
        Screen.until(() -> tab(1).equals("服务人员(2)"));
        assertEquals("王阿姨", text(row(staff, 0).findViewById(R.id.item_tv_title)));
        row(staff, 0).performClick();
        // Staff rows pass the technician id under Key_Params, the same key
        // ServicePersonInfoActivityTest opens the profile with.
        assertEquals("1", Taps.started(screen, ServicePersonInfoActivity.class).getBundleExtra("Key_Bundle").getString("Key_Params"));

        // Only the appraisal count in the tab title is checked here, so the page view is not kept.
        page(2);
        Screen.until(() -> tab(2).equals("评价(1)"));

        View info = page(3);
        Screen.until(() -> text(info.findViewById(R.id.layout_irv_time).findViewById(R.id.layout_tv_left_title)).equals("服务时间：08:00-20:00"));
        View tel = info.findViewById(R.id.layout_irv_location_tel);
        assertEquals("广东省广州市天河区天河路100号", text(tel.findViewById(R.id.layout_tv_left_title)));
        tel.performClick();
        Screen.idle();
        Intent call = shadowOf(screen).getNextStartedActivity();
        // The call intent carries the store's phone number as a tel: URI.
        assertEquals("tel:02038001234", call.getDataString());
    }

    @Test
    public void tabsDropRowsAnEmptyReloadLeavesAndEndAFailedRefresh() throws Exception {
        open("1");
        View services = page(0);
        Screen.until(() -> tab(0).equals("服务项目(2)"));
        // The next services reply is empty, so the reload triggered by the sort tap leaves the tab
        // at zero rows.
        Backend.answerNext("/api/client/get_business_server_list", EMPTY);
        ListView sorts = (ListView) services.findViewById(R.id.layout_listView);
        sorts.performItemClick(sorts.getAdapter().getView(2, null, sorts), 2, 2);
        Screen.until(() -> tab(0).equals("服务项目(0)"));
        assertEquals(0, shown(services));

        View staff = page(1);
        Screen.until(() -> tab(1).equals("服务人员(2)"));
        // A code-1 reply fails the refresh: its msg is toasted, the header returns to 下拉刷新 and the
        // two earlier rows stay.
        Backend.answerNext("/api/business/get_server_person_list", "{\"code\":1,\"msg\":\"网络异常\"}");
        pullDown(staff);
        Screen.until(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下拉刷新", header(staff));
        assertEquals(2, shown(staff));
        // An empty reply on the next pull clears the staff list to zero.
        Backend.answerNext("/api/business/get_server_person_list", EMPTY);
        pullDown(staff);
        Screen.until(() -> tab(1).equals("服务人员(0)"));
        assertEquals(0, shown(staff));

        View appraisals = page(2);
        Screen.until(() -> tab(2).equals("评价(1)"));
        // The appraisal tab gets the same treatment: an empty reply on its path drops the count to
        // zero.
        Backend.answerNext("/api/Client/get_comment", EMPTY);
        pullDown(appraisals);
        Screen.until(() -> tab(2).equals("评价(0)"));
        assertEquals(0, shown(appraisals));
    }

    @Test
    public void jumpsBackHome() throws Exception {
        // Store 2 is opened first, so a second store screen sits underneath when store 1 opens.
        open("2");
        open("1");
        // The title's right-hand text jumps home, which finishes this store screen.
        Taps.tap(screen.findViewById(R.id.layout_tv_title_right));
        assertTrue(screen.isFinishing());
    }
}
