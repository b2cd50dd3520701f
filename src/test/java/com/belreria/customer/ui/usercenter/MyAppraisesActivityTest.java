/*
 * Robolectric test that logs in as 13900139000, opens MyAppraisesActivity and waits for exactly
 * two appraisal rows in its list. It builds each row through the list's own adapter. It then
 * checks that the newest row hides its reply block, and that the older row shows one whose nested
 * list renders the reply text. Clicking the older row must start no activity.
 */
package com.belreria.customer.ui.usercenter;

import static com.belreria.customer.ui.usercenter.MyAddressListActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.controls.normalview.NormalTitleView;
import com.belreria.customer.R;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** J92: my own appraisals, newest first, with their replies; tapping a row does nothing. */
@RunWith(RobolectricTestRunner.class)
public class MyAppraisesActivityTest {
    /**
     * Class rule, so one Backend serves the whole class and the test reads whatever data it holds.
     */
    @ClassRule
    public static final Backend backend = new Backend();

    @Test
    public void listsMyAppraisalsWithReplies() throws Exception {
        Screen.login("13900139000");
        MyAppraisesActivity screen = Screen.open(MyAppraisesActivity.class, null);
        assertEquals("我的评价", ((TextView) screen.findViewById(R.id.layout_title_subject)).getText().toString());
        ListView list = screen.getAbsListView();
        // Loading is asynchronous, so the test polls until exactly two data rows exist; rows is
        // shared from MyAddressListActivityTest.
        Screen.until(() -> rows(list) == 2);

        // Adapter positions count header views, so the first data row sits at
        // getHeaderViewsCount() rather than zero, and the next row is that plus one.
        View newest = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("师傅准时，清洗得很干净。", ((TextView) newest.findViewById(R.id.item_tv_msg)).getText().toString());
        assertEquals(View.GONE, newest.findViewById(R.id.item_reply_content).getVisibility());

        View older = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals(View.VISIBLE, older.findViewById(R.id.item_reply_content).getVisibility());
        ListView replies = (ListView) older.findViewById(R.id.item_listView);
        View reply = replies.getAdapter().getView(0, null, replies);
        assertEquals("1的回复：同感", ((TextView) reply.findViewById(R.id.item_tv_title)).getText().toString());

        // The click uses the same header-adjusted position the adapter used, so it lands on the
        // older appraisal.
        list.performItemClick(older, list.getHeaderViewsCount() + 1, 0);
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }
}
