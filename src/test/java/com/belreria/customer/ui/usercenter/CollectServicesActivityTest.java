/*
 * Robolectric tests of the collected-services list. setUp logs in and collects service 1, so each
 * test starts with one row. The first test checks the row's fields, the detail intent a click
 * starts, and a reload after a second collection plus a posted ServerCollectionEvent. The second
 * test clicks the row's delete action, waits for the empty view, then queries the server to show
 * that the removal reached it.
 */
package com.belreria.customer.ui.usercenter;

import static com.belreria.customer.ui.usercenter.MyAddressListActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belreria.customer.R;
import com.belreria.customer.ui.index.BelreriaDetailActivity;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.common.CommonRes;
import com.belreria.library.model.event.ServerEvent;
import com.belreria.library.model.server.CollectionGetReq;
import com.belreria.library.model.server.ServerCollectionReq;
import com.belreria.library.model.server.ServerCollectionRes;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J89, J90: collected services are listed, open their detail, reload on a collection change and are removed by swipe. */
@RunWith(RobolectricTestRunner.class)
public class CollectServicesActivityTest {
    @ClassRule
    public static final Backend backend = new Backend();
    /** Back to the seed data for each test. */
    @Rule
    public final Backend seed = new Backend();

    /**
     * Set in setUp from the logged-in user and read by collect and by the server query in the
     * swipe test, so neither may run before setUp.
     */
    private String userId;

    @Before
    public void setUp() throws Exception {
        userId = String.valueOf(Screen.login("13800138000").getId());
        // The per-test seed rule has to undo this collection, or the next test would start with it
        // already present.
        collect("1");
    }

    private void collect(String serverId) throws InterruptedException {
        ServerCollectionReq req = new ServerCollectionReq();
        req.setUser_id(userId);
        req.setServer_id(serverId);
        Backend.<CommonRes>await(s -> ServiceFactory.getInstance().getRxUserHttp().collection(req, s));
    }

    @Test
    public void listsCollectedServicesAndReloadsOnChange() throws Exception {
        CollectServicesActivity screen = Screen.open(CollectServicesActivity.class, null);
        ListView list = screen.getAbsListView();
        Screen.until(() -> rows(list) == 1);
        // Position 0 is used with no header offset, so this list is expected to carry no header
        // views.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("日常保洁3小时", ((TextView) row.findViewById(R.id.item_tv_title)).getText().toString());
        // The price text ends in a trailing space, and the assertion must match it exactly.
        assertEquals("90.00元/次 ", ((TextView) row.findViewById(R.id.item_tv_price)).getText().toString());
        assertEquals("已售120", ((TextView) row.findViewById(R.id.item_tv_count)).getText().toString());
        assertEquals("上门服务", ((TextView) row.findViewById(R.id.item_tv_state)).getText().toString());

        list.performItemClick(row, 0, 0);
        Intent detail = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(BelreriaDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Services pass their id under Key_Object, whereas the store screen uses Key_Params.
        assertEquals("1", detail.getBundleExtra("Key_Bundle").getString("Key_Object"));

        collect("3");
        // The event, posted after the server change, is what makes the open screen reload to two
        // rows.
        EventBus.getDefault().post(new ServerEvent.ServerCollectionEvent(true));
        Screen.until(() -> rows(list) == 2);
    }

    @Test
    public void removesCollectionBySwipe() throws Exception {
        CollectServicesActivity screen = Screen.open(CollectServicesActivity.class, null);
        ListView list = screen.getAbsListView();
        Screen.until(() -> rows(list) == 1);
        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        ((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
        Screen.until(() -> rows(list) == 0);
        // With no rows left, the screen shows its no-data view.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_null_data_view_root).getVisibility());

        // Page 1 with a limit of 20 covers every collection this user could have here, so an empty
        // result proves the server removed it.
        CollectionGetReq req = new CollectionGetReq();
        req.setUser_id(userId);
        req.setPage("1");
        req.setLimit("20");
        List<ServerCollectionRes> left = Backend.await(s -> ServiceFactory.getInstance().getRxUserHttp().getCollectionServices(req, s));
        assertEquals(0, left.size());
    }
}
