/*
 * Checks that PagerHelper, attached to a PullToRefreshListView, asks for pages only on the pulls
 * its mode allows. Each pull is a simulated drag, followed by a main looper idle; requests
 * collects the page numbers that PagerHelper passes to its callback.
 */
package com.ag.controls.pullrefreshview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.belreria.library.utils.helper.PagerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Pulling the list through PagerHelper: the mode decides which pulls ask for a page. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

    /**
     * PagerHelper passes page numbers here: 1 for a refresh and then 2 for the next page.
     */
    private final List<Integer> requests = new ArrayList<>();

    /**
     * Each call builds a fresh activity and list, but every one of them shares the same requests
     * log.
     */
    private PullToRefreshListView showList(PullToRefreshBase.Mode mode, PagerHelper<ListView> pager) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView view = new PullToRefreshListView(activity, null);
        activity.setContentView(view);
        // loadPager wires the pull callbacks for the given mode to requests::add.
        pager.loadPager(view, mode, requests::add);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /** Drags a finger from y1 to y2 over the view and lifts it. */
    private static void drag(View view, float y1, float y2) {
        // Ten moves spaced 50 ms apart split the distance evenly, followed by a lift 100 ms after
        // the last move.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y1, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, 100, y1 + (y2 - y1) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 100, y2, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void modesDecideWhichPullsRefresh() {
        PagerHelper<ListView> both = new PagerHelper<>(null);
        PullToRefreshListView view = showList(PullToRefreshBase.Mode.BOTH, both);
        drag(view, 100, 130);   // too short: nothing
        drag(view, 100, 400);   // pull down: first page
        drag(view, 400, 100);   // still refreshing: ignored
        assertEquals("[1]", requests.toString());
        // Ending the load clears the refreshing state; once the looper runs, the header scrolls
        // back to 0.
        both.loadSuccess(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, view.getScrollY());
        // A pull up after a finished first page asks for page 2.
        drag(view, 400, 100);   // pull up: next page
        assertEquals("[1, 2]", requests.toString());

        requests.clear();
        PagerHelper<ListView> start = new PagerHelper<>(null);
        view = showList(PullToRefreshBase.Mode.PULL_FROM_START, start);
        // Pulling up does nothing in PULL_FROM_START mode; only the pull down that follows asks
        // for page 1.
        drag(view, 400, 100);
        assertEquals("[]", requests.toString());
        drag(view, 100, 400);
        assertEquals("[1]", requests.toString());

        requests.clear();
        // In DISABLED mode neither direction asks for a page.
        view = showList(PullToRefreshBase.Mode.DISABLED, new PagerHelper<>(null));
        drag(view, 100, 400);
        drag(view, 400, 100);
        assertEquals("[]", requests.toString());
    }
}
