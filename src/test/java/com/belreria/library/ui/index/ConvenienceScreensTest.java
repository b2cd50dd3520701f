/*
 * Covers the convenience phone book, the number upload form and the convenience app list. Lists
 * are read by building rows from their adapters. A popup is answered by clicking an item in the
 * latest popup window's list, and each wait polls until an asynchronous load has changed the
 * count. The apps test first asks the backend for the same page the screen loads, so its
 * expectations follow whatever data the backend holds.
 */
package com.belreria.library.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.controls.common.dialog.ConfirmDialog;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.belreria.library.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.BMappReq;
import com.belreria.library.model.BMappRes;
import com.belreria.library.model.common.WebViewParams;
import com.belreria.library.utils.BaseApplication;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The convenience phone book: browse, search and filter, call, submit a number; and the convenience apps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ConvenienceScreensTest {
    @ClassRule
    public static final Backend backend = new Backend();

    private static ListView list(ConveniencePhonesActivity screen) {
        // The ListView inside the pull-to-refresh wrapper, which holds the adapter.
        return ((PullToRefreshListView) screen.findViewById(R.id.layout_listview)).getRefreshableView();
    }

    private static View row(ListView list, int position) {
        // A row built afresh shows the adapter's current state, which is why checks after a click
        // use new rows rather than the view that was clicked.
        return list.getAdapter().getView(position, null, list);
    }

    private static void pickFromPopup(int position) {
        // The latest popup's content view is taken as its list; the item is clicked with no view
        // and with its position as the id.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        items.performItemClick(null, position, position);
        // Idles so the reload the pick starts has begun before the caller polls.
        Screen.idle();
    }

    /** J110-J112: the list loads, a title shows its address, a search and a category reload page 1, a number is dialled. */
    @Test
    public void browsesSearchesAndCalls() throws Exception {
        // CALL_PHONE is granted first, so the tap on a number is expected to start ACTION_CALL
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ConveniencePhonesActivity screen = Screen.open(ConveniencePhonesActivity.class, null);
        ListView list = list(screen);
        Screen.until(() -> list.getAdapter().getCount() == 3);

        View first = row(list, 0);
        assertEquals("天河燃气抢修", ((TextView) first.findViewById(R.id.item_tv_title)).getText().toString());
        // A title click expands only its own row: row 0 then shows its address while row 1 keeps
        // it hidden.
        first.findViewById(R.id.item_tv_title).performClick();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.item_tv_address).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.item_tv_address).getVisibility());

        // Row 1's number view dials that row's number.
        row(list, 1).findViewById(R.id.item_tv_tel).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:13700137000"), call.getData());

        ((EditText) screen.findViewById(R.id.layout_et_search)).setText("开锁");
        // The search reloads page 1 with the keyword, which leaves one match.
        Screen.tap(screen.findViewById(R.id.layout_tv_search));
        Screen.until(() -> list.getAdapter().getCount() == 1);

        ((EditText) screen.findViewById(R.id.layout_et_search)).setText("");
        // Searching with empty text brings all three back, so the category filter below starts
        // from the full list.
        Screen.tap(screen.findViewById(R.id.layout_tv_search));
        Screen.until(() -> list.getAdapter().getCount() == 3);
        Screen.tap(screen.findViewById(R.id.layout_type));
        Screen.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // Category 1 leaves one entry, and its name becomes the type label.
        pickFromPopup(1);
        Screen.until(() -> list.getAdapter().getCount() == 1);
        assertEquals("政务服务", ((TextView) screen.findViewById(R.id.layout_tv_type)).getText().toString());
    }

    /** J113: a number is submitted under a category; the screen closes with result 111, which reloads the phone book. */
    @Test
    public void submitsANumber() throws Exception {
        Screen.login("13800138000");
        UploadPhoneActivity screen = Screen.open(UploadPhoneActivity.class, null);
        Screen.tap(screen.findViewById(R.id.layout_menu));
        Screen.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // Category 0 is picked before the fields are filled in.
        pickFromPopup(0);
        ((EditText) screen.findViewById(R.id.layout_et_name)).setText("社区医院");
        ((EditText) screen.findViewById(R.id.layout_et_mobile)).setText("02011112222");
        ((EditText) screen.findViewById(R.id.layout_et_address)).setText("天河区中山大道1号");
        // Saving brings up a ConfirmDialog, and the test confirms it with its OK button.
        Screen.tap(screen.findViewById(R.id.layout_tv_save));
        Screen.until(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_tv_ok));

        assertEquals(111, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    /** J114: the apps the backend lists are shown; one opens its page. */
    @Test
    public void browsesConvenienceApps() throws Exception {
        BMappReq req = new BMappReq();
        req.setPage("1");
        req.setLimit("20");
        // Asks the backend directly for page 1 with limit 20, so the expected rows come from the
        // same data the screen shows.
        List<BMappRes> apps = Backend.await(s -> ServiceFactory.getInstance().getRxCommonHttp().getBmapp(req, s));
        ConvenienceAppsActivity screen = Screen.open(ConvenienceAppsActivity.class, null);
        ListView list = ((PullToRefreshSwipeListView) screen.findViewById(R.id.layout_listview)).getRefreshableView();
        // The non-empty check stops the wait from passing at once on an empty adapter, whose count
        // would already match an empty answer.
        Screen.until(() -> list.getAdapter().getCount() == apps.size() && !apps.isEmpty());

        View first = list.getAdapter().getView(0, null, list);
        assertEquals(apps.get(0).getName(), ((TextView) first.findViewById(R.id.item_tv_title)).getText().toString());
        // Clicking the first app starts the web view; its parameters arrive under Key_Bundle and
        // then Key_Object, and their url must be that app's url.
        list.performItemClick(first, 0, 0);
        WebViewParams page = shadowOf(screen).getNextStartedActivity().getBundleExtra("Key_Bundle").getParcelable("Key_Object");
        assertEquals(apps.get(0).getUrl(), page.url);
    }
}
