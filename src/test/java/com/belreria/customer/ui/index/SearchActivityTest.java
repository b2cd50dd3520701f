/*
 * Exercises SearchActivity's keyword search. A match fills the results list; a miss shows the
 * server's suggestion tags; tapping a tag searches for it; blank input only raises a toast. Each
 * test waits for a location before opening the screen. search() types into the field and fires the
 * IME search action as the keyboard would.
 */
package com.belreria.customer.ui.index;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.belreria.customer.MyApplication;
import com.belreria.customer.R;
import com.belreria.stub.location.LocationDevice;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;
import com.belreria.testing.Taps;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J17: search services by keyword, with the server's suggestions when nothing is found. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @ClassRule
    public static final Backend backend = new Backend();

    private SearchActivity screen;
    private ListView results;

    @Before
    public void open() throws Exception {
        LocationDevice.setFix(23.13, 113.26, "广东省", "广州市", "020");
        // initLocation starts the lookup with a no-op callback; the wait that follows is what
        // guarantees a location before the screen opens.
        MyApplication.newInstance().initLocation(location -> { });
        Screen.until(() -> MyApplication.newInstance().getMapLocation() != null);
        screen = Screen.open(SearchActivity.class, null);
        // The pull-to-refresh wrapper holds the real ListView, which carries the adapter.
        results = ((PullToRefreshListView) screen.findViewById(R.id.layout_listview)).getRefreshableView();
    }

    private void search(String text) {
        EditText field = (EditText) screen.findViewById(R.id.layout_et_search);
        field.setText(text);
        // Sending IME_ACTION_SEARCH runs the editor action the screen reacts to, as pressing
        // search on the keyboard would; setText alone starts nothing.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screen.idle();
    }

    private String title(int position) {
        View row = results.getAdapter().getView(position, null, results);
        return ((TextView) row.findViewById(R.id.item_tv_title)).getText().toString();
    }

    @Test
    public void findsServicesAndSuggestsKeywordsWhenNothingMatches() throws Exception {
        search("理发");
        Screen.until(() -> results.getAdapter().getCount() == 1);
        assertEquals("上门理发", title(0));

        // 火锅 matches nothing, so the list stays empty and the suggestion panel with its tag flow
        // appears.
        search("火锅");
        View suggestions = screen.findViewById(R.id.layout_null_tooltip);
        Screen.until(() -> suggestions.getVisibility() == View.VISIBLE);
        assertEquals(0, results.getAdapter().getCount());
        assertEquals("没有搜索到您想要的结果,推荐“火锅”的搜索结果试试",
                ((TextView) screen.findViewById(R.id.layout_tv_tooltip)).getText().toString());
        ViewGroup tags = (ViewGroup) screen.findViewById(R.id.layout_flowLayout);
        assertEquals("保洁", ((TextView) tags.getChildAt(0)).getText().toString());

        // Tapping the first tag copies 保洁 into the field, hides the suggestions and finds two
        // services.
        Taps.tap(tags.getChildAt(0));
        Screen.until(() -> results.getAdapter().getCount() == 2);
        assertEquals(View.GONE, suggestions.getVisibility());
        assertEquals("保洁", ((EditText) screen.findViewById(R.id.layout_et_search)).getText().toString());
    }

    @Test
    public void anEmptySearchOnlyAsksForText() throws Exception {
        // Two spaces count as blank input, so only the toast appears.
        search("  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // The sleep and idle give any delayed search a chance to run, so an empty list shows that
        // none started.
        Thread.sleep(300);
        Screen.idle();
        assertEquals(0, results.getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_null_tooltip).getVisibility());
    }
}
