/*
 * Checks the swipe menu on a SwipeMenuListView placed inside PullToRefreshSwipeListView, using the
 * menu creator from ViewAdapterHelper. A tap on a closed row counts as an item click. A left swipe
 * slides the row content to show the menu, and a tap on the exposed menu reports the item and
 * closes the row.
 */
package com.ag.controls.swipelistview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ag.controls.R;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.belreria.library.utils.helper.ViewAdapterHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A row swiped left shows the delete menu the app creates; tapping it reaches the screen and closes the row. */
@RunWith(RobolectricTestRunner.class)
public class SwipeMenuListViewTest {

    /**
     * Drags horizontally from x1 to x2 at a fixed y, in five moves spaced 50 ms apart.
     */
    private static void touch(View view, float x1, float x2, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x2, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A press and release 50 ms apart at one point, with no movement, then an idle.
     */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void swipedRowMenuClickReachesTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshSwipeListView pull = new PullToRefreshSwipeListView(activity, null);
        activity.setContentView(pull);
        SwipeMenuListView list = pull.getRefreshableView();
        // The choice-item row layout from the dialog tests serves as a plain row that shows one
        // title.
        QuickAdapter<String> adapter = new QuickAdapter<String>(activity, R.layout.dialog_choice_item_child) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.item_tv_title, item);
            }
        };
        adapter.addAll(new ArrayList<>(Arrays.asList("a", "b", "c")));
        list.setAdapter(adapter);
        // The menu creator must be installed for a swipe to open a menu at all.
        ViewAdapterHelper.setSwipeListMenuCreator(activity, list);
        List<String> events = new ArrayList<>();
        list.setOnMenuItemClickListener((position, menu, index) -> {
            events.add("menu " + adapter.getItem(position) + " " + index);
            // After this listener returns false, the test expects the row to be closed again.
            return false;
        });
        list.setOnItemClickListener((parent, view, position, id) -> events.add("item " + adapter.getItem(position)));
        shadowOf(Looper.getMainLooper()).idle();

        // Child 1 is the row for "b"; inside the row, child 1 is the content that slides.
        ViewGroup row = (ViewGroup) list.getChildAt(1);
        float y = row.getTop() + row.getHeight() / 2f;
        int width = list.getWidth();
        // On the closed row, a tap near the right edge is an ordinary item click and logs "item
        // b".
        tap(list, width - 10, y);
        // The swipe runs from 20 px inside the right edge to x = 20.
        touch(list, width - 20, 20, y);
        View content = row.getChildAt(1);
        // The content must shift left by 90 dp within 1 px, which is -90 px at density 1 or -180
        // px at density 2.
        assertEquals(-activity.getResources().getDisplayMetrics().density * 90, content.getTranslationX(), 1);

        // The same point now falls on the exposed menu, so it reports menu index 0 for row "b".
        tap(list, width - 10, y);
        assertEquals(Arrays.asList("item b", "menu b 0"), events);
        assertEquals(0, content.getTranslationX(), 0.01);
    }
}
