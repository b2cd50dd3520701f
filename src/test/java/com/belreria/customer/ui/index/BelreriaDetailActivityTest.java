/*
 * Opens BelreriaDetailActivity for services from the test Backend and checks what the page shows
 * and where each control leads. Every test starts logged out because of logOut, and tests that
 * need a user call Screen.login first. open and text are package-level helpers that
 * AppraiseDetailActivityTest also uses. Started screens are only recorded, so tests read the
 * intent through Taps.started. Where a test goes further, it opens the next screen by hand with
 * the intent's Key_Bundle extras.
 */
package com.belreria.customer.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.belreria.customer.R;
import com.belreria.customer.ui.usercenter.LoginActivity;
import com.belreria.customer.ui.usercenter.MyAppraisesActivity;
import com.belreria.customer.ui.usercenter.order.OrderConfirmActivity;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.business.BusinessServerDetailRes;
import com.belreria.library.model.common.UserId2Req;
import com.belreria.library.model.common.WebViewParams;
import com.belreria.library.model.server.ServerPersonSellerRes;
import com.belreria.library.model.usercenter.CartRes;
import com.belreria.library.model.usercenter.order.OrderConfirmReq;
import com.belreria.library.ui.WebViewActivity;
import com.belreria.library.utils.helper.DataHelper;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;
import com.belreria.testing.Taps;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J05, J21-J32: a service's detail page and what it leads to. */
@RunWith(RobolectricTestRunner.class)
public class BelreriaDetailActivityTest {
    @ClassRule
    public static final Backend backend = new Backend();

    @Before
    public void logOut() {
        // Clears the stored login so a login from an earlier test does not carry over.
        DataHelper.getInstance().clearLoginInfo();
    }

    /**
     * Passes the service id as a string under Key_Object, then waits until the title is filled or
     * the screen is finishing. This covers both a loaded service and an unknown one, such as 99,
     * that closes itself.
     */
    static BelreriaDetailActivity open(String serverId) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("Key_Object", serverId);
        BelreriaDetailActivity screen = Screen.open(BelreriaDetailActivity.class, extras);
        Screen.until(() -> text(screen, R.id.layout_tv_title).length() > 0 || screen.isFinishing());
        return screen;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheService() throws Exception {
        BelreriaDetailActivity screen = open("1");
        assertEquals("日常保洁3小时", text(screen, R.id.layout_tv_title));
        // Service 1 has a unit price, a visible old price and a sales count; service 2, checked
        // below, shows a deposit instead of a price.
        assertEquals("90.00元/次", text(screen, R.id.layout_tv_price));
        assertEquals("已售120", text(screen, R.id.layout_tv_sale_count));
        assertEquals("￥120.00", text(screen, R.id.layout_tv_old_price));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_old_price).getVisibility());
        assertEquals("保障：准时上门 不满意重做", text(screen, R.id.layout_tv_bz_content));
        assertEquals("接单率99%  好评98%", text(screen, R.id.layout_tv_service_lu));
        assertEquals("收藏", text(screen, R.id.layout_tv_collect));
        // The appraisal list fills after the header, so it needs its own wait.
        Screen.until(() -> ((ListView) screen.findViewById(R.id.layout_listView)).getAdapter().getCount() == 1);

        assertEquals("定金50.00元", text(open("2"), R.id.layout_tv_price));

        BelreriaDetailActivity missing = open("99");
        // An unknown id closes the page and explains why in a toast.
        assertTrue(missing.isFinishing());
        assertEquals("服务不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void jumpsToTheCommentSection() throws Exception {
        BelreriaDetailActivity screen = open("1");
        Taps.tap(screen.findViewById(R.id.layout_tv_title_3));
        int theme = screen.getResources().getColor(R.color.color_main_theme);
        // Tapping the third section title marks it in the theme colour and leaves the first title
        // unmarked.
        assertEquals(theme, ((TextView) screen.findViewById(R.id.layout_tv_title_3)).getCurrentTextColor());
        assertTrue(theme != ((TextView) screen.findViewById(R.id.layout_tv_title_1)).getCurrentTextColor());
    }

    @Test
    public void readsWhatToKnow() throws Exception {
        BelreriaDetailActivity screen = open("1");
        Taps.tap(screen.findViewById(R.id.layout_irv_know));
        // peekNextStartedActivity leaves the intent in place, so Taps.started can still read it
        // after the wait.
        Screen.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent web = Taps.started(screen, WebViewActivity.class);
        assertEquals("购买须知", ((WebViewParams) web.getBundleExtra("Key_Bundle").getParcelable("Key_Object")).title);
    }

    @Test
    public void collectsOnlyWhenLoggedIn() throws Exception {
        BelreriaDetailActivity guest = open("1");
        Taps.tap(guest.findViewById(R.id.layout_collect));
        // As a guest, the collect button sends the user to login and the label stays unchanged.
        Taps.started(guest, LoginActivity.class);
        assertEquals("收藏", text(guest, R.id.layout_tv_collect));

        Screen.login("13800138000");
        BelreriaDetailActivity screen = open("1");
        Taps.tap(screen.findViewById(R.id.layout_collect));
        Screen.until(() -> text(screen, R.id.layout_tv_collect).equals("已收藏"));
        // A fresh page shows the collected state, so the backend stored it.
        assertEquals("已收藏", text(open("1"), R.id.layout_tv_collect));
        // Taps the first page again to uncollect.
        Taps.tap(screen.findViewById(R.id.layout_collect));
        Screen.until(() -> text(screen, R.id.layout_tv_collect).equals("收藏"));
    }

    @Test
    public void collectsWhenTheServerSendsNoFlag() throws Exception {
        Screen.login("13800138000");
        UserId2Req req = new UserId2Req();
        req.setId("1");
        req.setUser_id("1");
        // Fetches the real detail for service 1 and user 1 to use as a template.
        BusinessServerDetailRes detail = Backend.await(s -> ServiceFactory.getInstance().getRxBusinessHttp().get_server_info(req, s));
        detail.setIs_collection(null);
        // Wraps the detail, with is_collection nulled, in the code/msg/data envelope and hands it
        // to Backend.answerNext for get_server_info, so the page opened next receives no
        // collection flag.
        Backend.answerNext("/api/business/get_server_info", "{\"code\":0,\"msg\":\"\",\"data\":" + new Gson().toJson(detail) + "}");
        BelreriaDetailActivity screen = open("1");
        // A missing flag reads as not collected, and the collect tap still works from that state.
        assertEquals("收藏", text(screen, R.id.layout_tv_collect));
        Taps.tap(screen.findViewById(R.id.layout_collect));
        Screen.until(() -> text(screen, R.id.layout_tv_collect).equals("已收藏"));
    }

    @Test
    public void callsTheSeller() throws Exception {
        // The permission is granted up front so the tap places the call straight away with
        // ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        BelreriaDetailActivity screen = open("1");
        Taps.tap(screen.findViewById(R.id.layout_contact_seller));
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02038001234", call.getDataString());
    }

    @Test
    public void choosesTheServicePerson() throws Exception {
        BelreriaDetailActivity screen = open("1");
        Taps.tap(screen.findViewById(R.id.layout_irv_service_person));
        Intent pick = Taps.started(screen, ServicePersonListActivity.class);

        ServicePersonListActivity list = Screen.open(ServicePersonListActivity.class, pick.getBundleExtra("Key_Bundle"));
        assertEquals("选择服务人员", text(list, R.id.layout_title_subject));
        Taps.tap(list.findViewById(R.id.layout_title_ok));
        // Confirming with nothing checked is refused with a toast.
        assertEquals("请选择服务人员", ShadowToast.getTextOfLatestToast());

        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.layout_listview)).getRefreshableView();
        Screen.until(() -> rows.getAdapter().getCount() == 2);
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("王阿姨", ((TextView) first.findViewById(R.id.item_tv_title)).getText().toString());
        View busy = rows.getAdapter().getView(1, null, rows);
        // The second row shows a next available time in month, day and hour form.
        assertEquals("最近可约：01月02日 09时", ((TextView) busy.findViewById(R.id.item_tv_date)).getText().toString());
        Taps.tap(first.findViewById(R.id.item_img_chk));
        Taps.tap(list.findViewById(R.id.layout_title_ok));
        // Confirming after checking the first row ends the picker with result code 200.
        assertEquals(200, shadowOf(list).getResultCode());

        // Robolectric does not pass results between screens, so the picker's result intent is
        // handed to the detail page together with the original request intent.
        shadowOf(screen).receiveResult(pick, 200, shadowOf(list).getResultIntent());
        TextView person = (TextView) screen.findViewById(R.id.layout_irv_service_person).findViewById(R.id.layout_tv_right_value);
        assertEquals("王阿姨", person.getText().toString());
        // The chosen person travels back as a ServerPersonSellerRes parcel under Key_Object.
        ServerPersonSellerRes chosen = shadowOf(list).getResultIntent().getParcelableExtra("Key_Object");
        assertEquals(1, chosen.getId());
    }

    @Test
    public void addsToTheCart() throws Exception {
        Screen.login("13800138000");
        BelreriaDetailActivity screen = open("3");
        Taps.tap(screen.findViewById(R.id.layout_tv_add));
        // Service 3 goes into the cart; the badge reaches 1, and a new page shows the same count
        // read from the backend.
        Screen.until(() -> text(screen, R.id.layout_service_car_count).equals("1"));
        assertEquals("1", text(open("3"), R.id.layout_service_car_count));
    }

    @Test
    public void buysNow() throws Exception {
        Screen.login("13800138000");
        BelreriaDetailActivity screen = open("2");
        Taps.tap(screen.findViewById(R.id.layout_tv_total));
        // Buying now skips the cart. The order screen gets an OrderConfirmReq whose first group's
        // first line is service 2 with quantity 1.
        OrderConfirmReq req = Taps.started(screen, OrderConfirmActivity.class).getBundleExtra("Key_Bundle").getParcelable("Key_Object");
        CartRes line = req.getCartList().get(0).getServer().get(0);
        assertEquals(2, line.getServer_id());
        assertEquals(1, line.getNum());
    }

    @Test
    public void opensTheStoreTheCartAndAllAppraisals() throws Exception {
        BelreriaDetailActivity screen = open("1");
        Taps.tap(screen.findViewById(R.id.layout_store));
        // The store page receives "1" under Key_Params in its bundle.
        assertEquals("1", Taps.started(screen, StoreDetailActivity.class).getBundleExtra("Key_Bundle").getString("Key_Params"));
        Taps.tap(screen.findViewById(R.id.layout_service_car));
        Taps.started(screen, ServiceCarActivity.class);
        Taps.tap(screen.findViewById(R.id.layout_irv_appraise));
        Taps.started(screen, MyAppraisesActivity.class);
    }

    @Test
    public void sharesTheService() throws Exception {
        BelreriaDetailActivity screen = open("1");
        Taps.tap(screen.findViewById(R.id.layout_img_title_right));
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        // The share panel is an AlertDialog. Item 0 is chosen and the looper is idled so the share
        // result, a success toast, arrives.
        shadowOf(panel).clickOnItem(0);
        Screen.idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void jumpsBackHome() throws Exception {
        // A second detail page is opened over the first, and the top-right control finishes it.
        open("1");
        BelreriaDetailActivity screen = open("2");
        Taps.tap(screen.findViewById(R.id.layout_tv_title_right));
        assertTrue(screen.isFinishing());
    }
}
