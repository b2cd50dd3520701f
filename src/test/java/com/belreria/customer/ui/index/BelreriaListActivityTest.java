/*
 * Opens BelreriaListActivity for the first home-page category fetched from the test Backend, then
 * checks its sub-category tabs, search, sort and distance filter. Each tab is a fragment in a
 * CustomViewPager. page reaches the fragment's view, list reaches the ListView inside its
 * pull-to-refresh wrapper, and row reads the title of a freshly drawn row. Loads are asynchronous,
 * so every check after an action first waits with Screen.until for the list to reach the expected
 * size or order.
 */
package com.belreria.customer.ui.index;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.controls.viewpager.AGFragmentPagerAdapter;
import com.ag.controls.viewpager.CustomViewPager;
import com.belreria.customer.MyApplication;
import com.belreria.customer.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.server.ServerCateReq;
import com.belreria.library.model.server.ServerCateRes;
import com.belreria.library.model.server.ServerRes;
import com.belreria.stub.location.LocationDevice;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;
import com.belreria.testing.Taps;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J18-J20: a category's services by sub-category tab, searched, sorted and filtered by distance. */
@RunWith(RobolectricTestRunner.class)
public class BelreriaListActivityTest {
    @ClassRule
    public static final Backend backend = new Backend();

    private BelreriaListActivity screen;

    /** Opens 家政保洁 as the home page's category cell does. */
    private void open() throws Exception {
        ServerCateReq req = new ServerCateReq();
        req.setIs_index("1");
        // Fetches categories with is_index 1 and hands the first one to the screen under
        // Key_Params.
        List<ServerCateRes> cates = Backend.await(s -> ServiceFactory.getInstance().getRxCommonHttp().getServerCate(req, s));
        Bundle extras = new Bundle();
        extras.putParcelable("Key_Params", cates.get(0));
        screen = Screen.open(BelreriaListActivity.class, extras);
    }

    private View page(int tab) {
        return ((AGFragmentPagerAdapter) ((CustomViewPager) screen.findViewById(R.id.pager)).getAdapter()).getItem(tab).getView();
    }

    private ListView list(int tab) {
        return ((PullToRefreshListView) page(tab).findViewById(R.id.layout_listview)).getRefreshableView();
    }

    private String row(ListView list, int position) {
        View view = list.getAdapter().getView(position, null, list);
        return ((TextView) view.findViewById(R.id.item_tv_title)).getText().toString();
    }

    @Test
    public void browsesByTabAndOpensAService() throws Exception {
        open();
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tabs);
        // Three sub-category tabs are expected, and tab 0 starts with two services.
        Screen.until(() -> tabs.getTabCount() == 3);
        assertEquals("家政保洁", ((TextView) screen.findViewById(R.id.layout_title_subject)).getText().toString());
        assertEquals("深度保洁", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.item_tv_title)).getText().toString());
        Screen.until(() -> list(0).getAdapter().getCount() == 2);
        assertEquals("日常保洁3小时", row(list(0), 0));

        // Selecting tab 2 loads that tab's own list, which is checked through list(2) and not
        // through the first tab.
        tabs.getTabAt(2).select();
        Screen.until(() -> list(2).getAdapter().getCount() == 1);
        ListView deep = list(2);
        deep.performItemClick(deep.getAdapter().getView(0, null, deep), 0, 0);
        // The detail page is opened with the clicked service's numeric id, as a string, under
        // Key_Object.
        assertEquals(String.valueOf(((ServerRes) deep.getAdapter().getItem(0)).getId()),
                Taps.started(screen, BelreriaDetailActivity.class).getBundleExtra("Key_Bundle").getString("Key_Object"));
    }

    @Test
    public void searchesWithinTheCategory() throws Exception {
        open();
        Screen.until(() -> list(0).getAdapter().getCount() == 2);
        EditText search = (EditText) screen.findViewById(R.id.layout_et_search);
        search.setText("深度");
        // Fires the keyboard's search action, which searches within the category and narrows tab 0
        // to one match.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screen.until(() -> list(0).getAdapter().getCount() == 1);
        assertEquals("全屋深度保洁", row(list(0), 0));
    }

    @Test
    public void sortsAndFiltersByDistance() throws Exception {
        // A location fix is set and passed through initLocation before the screen opens, so
        // distance sorting and filtering have a position to work from; the callback does nothing.
        LocationDevice.setFix(23.13, 113.26, "广东省", "广州市", "020");
        MyApplication.newInstance().initLocation(location -> { });
        open();
        Screen.until(() -> list(0).getAdapter().getCount() == 2);
        // Keeps the first row's object so the wait below can tell, by reference, when the first
        // row changes after the sort.
        Object shown = list(0).getAdapter().getItem(0);

        Taps.tap(page(0).findViewById(R.id.layout_order_all));
        // Picks index 3 of the sort popup; the sort label then reads 价格低 and 日常保洁3小时 comes first.
        Taps.pickPopup(3);
        assertEquals("价格低", ((TextView) page(0).findViewById(R.id.layout_tv_order_all)).getText().toString());
        Screen.until(() -> list(0).getAdapter().getItem(0) != shown);
        assertEquals("日常保洁3小时", row(list(0), 0));

        Taps.tap(page(0).findViewById(R.id.layout_order_far));
        // Index 3 of the distance popup leaves no service in range, so the list empties and the
        // empty-data view shows; index 0 then brings both services back.
        Taps.pickPopup(3);
        Screen.until(() -> list(0).getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, page(0).findViewById(R.id.layout_null_data_view_root).getVisibility());
        Taps.tap(page(0).findViewById(R.id.layout_order_far));
        Taps.pickPopup(0);
        Screen.until(() -> list(0).getAdapter().getCount() == 2);
    }
}
