/*
 * Drives the home page of MainActivity under Robolectric and checks what it renders and where its
 * taps lead. Before each test, a fixed location in Guangzhou is set, the activity is built and
 * resumed, and the test waits until the services list holds its three rows. That way every
 * assertion starts from the same loaded page. Tests read views through their adapters, tap them,
 * and inspect the next started intent through Taps.started. Filters are picked from popups and
 * then polled with Screen.until because the list reloads asynchronously. After each test the
 * activity is driven to destroyed so its fragments unregister.
 */
package com.belreria.customer.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.controls.viewpager.CustomViewPager;
import com.belreria.customer.MyApplication;
import com.belreria.customer.R;
import com.belreria.library.model.common.WebViewParams;
import com.belreria.library.model.server.ServerCateRes;
import com.belreria.library.ui.WebViewActivity;
import com.belreria.stub.location.LocationDevice;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;
import com.belreria.testing.Taps;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J07-J15: the home page, its links, filters, sorts and weather. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * The rule is static, so one Backend serves every test in the class rather than one per test.
     */
    @ClassRule
    public static final Backend backend = new Backend();

    /**
     * Kept so closeMain can drive the activity through pause, stop and destroy; it stays null if a
     * test fails before opening the activity.
     */
    private ActivityController<MainActivity> home;

    private MainActivity openMain() {
        // setup() runs create, start, resume and visible in order; Screen.idle then lets posted
        // work settle before the activity is returned.
        home = Robolectric.buildActivity(MainActivity.class).setup();
        Screen.idle();
        return home.get();
    }

    /** Its fragments leave the EventBus, which outlives the test. */
    @After
    public void closeMain() {
        // The null check covers a setup that threw before openMain assigned the controller.
        if (home != null) home.pause().stop().destroy();
    }

    private MainActivity main;
    private ListView services;

    @Before
    public void open() throws Exception {
        // The fix is set before openMain because the page reads the city while starting; the city
        // name set here is what the first test expects in the location label.
        LocationDevice.setFix(23.13, 113.26, "广东省", "广州市", "020");
        main = openMain();
        services = (ListView) main.findViewById(R.id.layout_listView);
        // Three is the unfiltered service count, so waiting for it means the list has actually
        // loaded rather than just been created.
        Screen.until(() -> services.getAdapter().getCount() == 3);
    }

    private String title(int position) {
        // Asks the adapter for a fresh row with nothing to recycle, so the title can be read
        // without a layout pass on the list.
        View row = services.getAdapter().getView(position, null, services);
        return ((TextView) row.findViewById(R.id.item_tv_title)).getText().toString();
    }

    private GridView categoryPage() {
        CustomViewPager pager = (CustomViewPager) main.findViewById(R.id.layout_pager_menu);
        // Only the first page of the category pager is read, so the category count asserted below
        // covers that page alone.
        return (GridView) pager.getChildAt(0);
    }

    @Test
    public void showsTheCityBannerCategoriesShopsAndServices() {
        assertEquals("广州市", ((TextView) main.findViewById(R.id.layout_tv_location)).getText().toString());
        assertEquals("广州市", MyApplication.newInstance().getCityName());
        Banner banner = (Banner) main.findViewById(R.id.banner);
        // The banner's first child is its ViewPager; its two pages come from the backend's banner
        // data.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(4, categoryPage().getAdapter().getCount());
        assertEquals(2, ((GridView) main.findViewById(R.id.layout_gridView_2)).getAdapter().getCount());
        assertEquals(1, ((GridView) main.findViewById(R.id.layout_gridView_3)).getAdapter().getCount());
        assertEquals("日常保洁3小时", title(0));
        View first = services.getAdapter().getView(0, null, services);
        assertEquals("企业", ((TextView) first.findViewById(R.id.item_tv_type)).getText().toString());
    }

    @Test
    public void opensABannerLinkACategoryAShopAndAService() {
        ViewPager pages = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
        ((View) pages.getAdapter().instantiateItem(pages, 0)).performClick();
        assertNull(shadowOf(main).peekNextStartedActivity());
        ((View) pages.getAdapter().instantiateItem(pages, 1)).performClick();
        WebViewParams link = Taps.started(main, WebViewActivity.class).getBundleExtra("Key_Bundle").getParcelable("Key_Object");
        assertTrue(link.url.endsWith("/page/promotion"));

        GridView categories = categoryPage();
        // Position 1 with id 1 taps the second category; the list screen receives that category's
        // ServerCateRes under Key_Params.
        categories.performItemClick(null, 1, 1);
        ServerCateRes category = Taps.started(main, BelreriaListActivity.class).getBundleExtra("Key_Bundle").getParcelable("Key_Params");
        assertEquals("家电维修", category.getName());

        GridView shops = (GridView) main.findViewById(R.id.layout_gridView_2);
        shops.performItemClick(null, 1, 1);
        // The shop at position 1 carries store id "2", passed as a string under Key_Params.
        assertEquals("2", Taps.started(main, StoreDetailActivity.class).getBundleExtra("Key_Bundle").getString("Key_Params"));

        services.performItemClick(null, 2, 2);
        // Service position 2 opens the detail screen with id "5" under Key_Object, unlike shops,
        // which use Key_Params.
        assertEquals("5", Taps.started(main, BelreriaDetailActivity.class).getBundleExtra("Key_Bundle").getString("Key_Object"));
    }

    @Test
    public void filtersAndSortsTheServices() throws Exception {
        Taps.tap(main.findViewById(R.id.layout_order_near));
        // Popup entry 2 of the distance filter is 3000m; it narrows the list to one service and
        // rewrites the label.
        Taps.pickPopup(2);
        Screen.until(() -> services.getAdapter().getCount() == 1);
        assertEquals("3000m", ((TextView) main.findViewById(R.id.layout_tv_order_near)).getText().toString());
        assertEquals("上门理发", title(0));

        Taps.tap(main.findViewById(R.id.layout_order_near));
        // Entry 0 clears the distance filter and restores all three rows before the sort is tried.
        Taps.pickPopup(0);
        Screen.until(() -> services.getAdapter().getCount() == 3);

        Taps.tap(main.findViewById(R.id.layout_order_smart));
        Taps.pickPopup(3);
        // This sort reorders rather than filters, so the wait is on the second title instead of
        // the count.
        Screen.until(() -> title(1).equals("上门理发"));

        Taps.tap(main.findViewById(R.id.layout_order_all));
        // Category entry 1 is 家政保洁; it leaves two services, with the cleaning one first.
        Taps.pickPopup(1);
        Screen.until(() -> services.getAdapter().getCount() == 2);
        assertEquals("家政保洁", ((TextView) main.findViewById(R.id.layout_tv_order_all)).getText().toString());
        assertEquals("日常保洁3小时", title(0));
    }

    @Test
    public void opensTheWeather() throws Exception {
        Taps.tap(main.findViewById(R.id.layout_tv_weather));
        // The weather link starts its activity only after asynchronous work, so the test polls
        // before reading the intent.
        Screen.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent weather = Taps.started(main, WebViewActivity.class);
        WebViewParams page = weather.getBundleExtra("Key_Bundle").getParcelable("Key_Object");
        assertTrue(page.url.endsWith("/page/weather"));
    }
}
