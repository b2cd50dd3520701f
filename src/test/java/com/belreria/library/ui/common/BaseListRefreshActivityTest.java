/*
 * Exercises the paging of BaseListRefreshActivity through a small subclass that records each page
 * index it is asked for instead of calling a server. The test answers by hand, through
 * loadDataList or the error listener. Real touch events drive pull-down and pull-up on the swipe
 * list, so the tests check which page each gesture asks for and whether the answer replaces or
 * extends the adapter. The second test shows that a failed page is asked for again rather than
 * skipped.
 */
package com.belreria.library.ui.common;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.belreria.library.R;
import com.belreria.library.utils.BaseApplication;
import com.belreria.library.widgets.NormalNullDataView;
import com.belreria.testing.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The list base's paging: page 1 on open and on pull-down replaces, a pull-up asks the next page and appends, nothing shows the no-data view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseListRefreshActivityTest {

    /**
     * Fills in only what the base requires; requests are recorded here, not sent.
     */
    public static class PagedScreen extends BaseListRefreshActivity<String, SwipeMenuListView> {
        /**
         * Page indexes in the order requestListData was called.
         */
        final List<Integer> pagesAsked = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The AppCompat theme has to be set before super.onCreate, which inflates the layout.
            setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected int initPageLayoutID() {
            return R.layout.activity_pullrefresh_swiplistview;
        }

        @Override
        protected void initPageView() {
            setPullRefreshView((PullToRefreshSwipeListView) findViewById(R.id.layout_listview),
                    (NormalNullDataView) findViewById(R.id.layout_null_data_view));
            initListView(1, 2);
            // Each row shows its string in item_message's title view.
            mAdapter = new QuickAdapter<String>(mContext, R.layout.item_message) {
                @Override
                protected void convert(BaseAdapterHelper helper, String item) {
                    helper.setText(R.id.item_tv_title, item);
                }
            };
            setListViewAdapter(mAdapter);
        }

        @Override
        protected void initPageViewListener() {
        }

        @Override
        protected void process(Bundle extras) {
        }

        @Override
        public void requestListData() {
            // Records the index the base set for this request.
            pagesAsked.add(getPageIndex());
        }

        void answer(String... items) {
            // Hands the items to the base as if the server had answered the latest request.
            loadDataList(Arrays.asList(items));
        }

        void fail() {
            // Reports a failure with an error message, the way a failed request would.
            getErrorListener().call("网络连接失败");
        }
    }

    /** A finger pulling the list from fromY to toY and letting go. */
    private static void pull(PullToRefreshSwipeListView view, float fromY, float toY) {
        Screen.idle();
        long t = SystemClock.uptimeMillis();
        // The down and the first move go to onInterceptTouchEvent, where the view can claim the
        // gesture; the last move and the release go to onTouchEvent. The middle move lands
        // halfway, at 180 for a pull from 300 to 60.
        view.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.onInterceptTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
        // Idles so that any request the release starts has run before the test reads pagesAsked.
        Screen.idle();
    }

    @Test
    public void pagesReplaceThenAppend() {
        PagedScreen screen = Screen.open(PagedScreen.class, null);
        PullToRefreshSwipeListView list = (PullToRefreshSwipeListView) screen.findViewById(R.id.layout_listview);
        View noData = screen.findViewById(R.id.layout_null_data_view_root);
        // Opening asks for page 1 exactly once.
        assertEquals(Collections.singletonList(1), screen.pagesAsked);
        screen.answer("a", "b");
        assertEquals(View.GONE, noData.getVisibility());

        // Moving the finger up from 300 to 60 is a pull-up, which asks for the next page, 2.
        pull(list, 300, 60);
        assertEquals(Arrays.asList(1, 2), screen.pagesAsked);
        screen.answer("c");
        // Page 2's item is appended after a and b, giving a count of 3 with c at index 2.
        assertEquals(3, screen.mAdapter.getCount());
        assertEquals("c", screen.mAdapter.getItem(2));

        // Moving down from 60 to 300 is a pull-down, which goes back to page 1 and replaces the
        // rows, so the single answer d leaves a count of 1.
        pull(list, 60, 300);
        assertEquals(Arrays.asList(1, 2, 1), screen.pagesAsked);
        screen.answer("d");
        assertEquals(1, screen.mAdapter.getCount());

        // An empty answer to page 1 clears the list and shows the no-data view.
        screen.loadFirstData();
        screen.answer();
        assertEquals(0, screen.mAdapter.getCount());
        assertEquals(View.VISIBLE, noData.getVisibility());
    }

    @Test
    public void failedPageIsAskedAgain() {
        PagedScreen screen = Screen.open(PagedScreen.class, null);
        PullToRefreshSwipeListView list = (PullToRefreshSwipeListView) screen.findViewById(R.id.layout_listview);
        screen.answer("a", "b");

        pull(list, 300, 60);
        screen.fail();
        // After page 2 fails, the next pull-up asks for page 2 again instead of 3.
        pull(list, 300, 60);
        assertEquals(Arrays.asList(1, 2, 2), screen.pagesAsked);
    }
}
