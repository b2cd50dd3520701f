/*
 * Robolectric test of the followed-stores list. The test follows store 1 through the user service,
 * opens the screen, and checks the first row's title, its tag views and the store-detail intent a
 * click starts. It then follows store 2 directly and posts a StoreFollowEvent. The list reloading
 * to two rows shows that the event, not the screen's own polling, triggers the refresh.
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
import com.belreria.customer.ui.index.StoreDetailActivity;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.common.CommonRes;
import com.belreria.library.model.event.StoreEvent;
import com.belreria.library.model.server.FollowBusinessReq;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;

import org.greenrobot.eventbus.EventBus;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J91: followed stores are listed with their tags, open the store and reload on a follow change. */
@RunWith(RobolectricTestRunner.class)
public class AttentionStoresActivityTest {
    @ClassRule
    public static final Backend backend = new Backend();

    /**
     * Follows a store through the same service factory the app uses. Backend.await blocks the test
     * until the call returns, so the follow exists before the screen loads.
     */
    private static void follow(String userId, String businessId) throws InterruptedException {
        FollowBusinessReq req = new FollowBusinessReq();
        req.setUser_id(userId);
        req.setBusiness_id(businessId);
        Backend.<CommonRes>await(s -> ServiceFactory.getInstance().getRxUserHttp().followBusiness(req, s));
    }

    @Test
    public void listsFollowedStores() throws Exception {
        // The id of the user returned by login is sent as a string in each follow request.
        String userId = String.valueOf(Screen.login("13800138000").getId());
        follow(userId, "1");
        AttentionStoresActivity screen = Screen.open(AttentionStoresActivity.class, null);
        ListView list = screen.getAbsListView();
        // rows counts data rows only, so header and footer views never satisfy the wait.
        Screen.until(() -> rows(list) == 1);
        // Adapter positions include header views, so the first data row sits at
        // getHeaderViewsCount().
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("洁净家政服务中心", ((TextView) row.findViewById(R.id.item_tv_title)).getText().toString());
        ViewGroup labels = (ViewGroup) row.findViewById(R.id.item_labels);
        // One child view per tag is added to item_labels. The second child, index 1, is read for
        // its tag text.
        assertEquals(3, labels.getChildCount());
        assertEquals("准时", ((TextView) labels.getChildAt(1).findViewById(R.id.item_tv_tag)).getText().toString());

        list.performItemClick(row, list.getHeaderViewsCount(), 0);
        // The store screen is started for a result, so the for-result queue is read, not the plain
        // started-activity queue.
        Intent store = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        // The store id travels as a string under Key_Params in the Key_Bundle extra.
        assertEquals("1", store.getBundleExtra("Key_Bundle").getString("Key_Params"));

        follow(userId, "2");
        // Following store 2 on the server alone does not change the list. The posted event makes
        // the screen reload, after which two rows appear.
        EventBus.getDefault().post(new StoreEvent.StoreFollowEvent(true));
        Screen.until(() -> rows(list) == 2);
    }
}
