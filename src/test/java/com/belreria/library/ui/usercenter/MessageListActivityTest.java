/*
 * Tests the message list screen against the class's server. It loads the logged-in user's two
 * seeded messages, opens the newest as a web page and deletes it through the delete view in its
 * row. A fresh screen then confirms that the server kept the deletion. Counts go through messages,
 * because the list's adapter also counts footer views.
 */
package com.belreria.library.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.belreria.library.R;
import com.belreria.library.model.common.WebViewParams;
import com.belreria.library.ui.WebViewActivity;
import com.belreria.library.utils.BaseApplication;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** J97-J98: my messages are listed newest first, open as a page, and a swiped one is deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MessageListActivityTest {
    @ClassRule
    public static final Backend backend = new Backend();

    /**
     * Adapter count minus footers gives the message rows. For example, two messages plus one
     * footer give 3 - 1 = 2.
     */
    private static int messages(ListView list) {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void readsAndDeletesMessages() throws Exception {
        Screen.login("13800138000");
        MessageListActivity screen = Screen.open(MessageListActivity.class, null);
        // The pull-to-refresh control wraps the real ListView, which getRefreshableView returns.
        ListView list = ((PullToRefreshSwipeListView) screen.findViewById(R.id.layout_listview)).getRefreshableView();
        Screen.until(() -> messages(list) == 2);

        // Builds row 0 from the adapter rather than finding it on screen, so its title and delete
        // view can be read without layout.
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("您的订单BL1730100000002已安排服务人员。",
                ((TextView) newest.findViewById(R.id.item_tv_title)).getText().toString());
        list.performItemClick(newest, 0, 0);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("订单提醒", ((WebViewParams) page.getBundleExtra("Key_Bundle").getParcelable("Key_Object")).title);

        ArrayList<View> delete = new ArrayList<>();
        // The delete view is found by its text inside the row. get(0) throws if no such view
        // exists.
        newest.findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
        delete.get(0).performClick();
        Screen.until(() -> messages(list) == 1);

        // A new screen reloads from the server, so one remaining message shows the delete reached
        // the backend, not just the adapter.
        MessageListActivity reopened = Screen.open(MessageListActivity.class, null);
        ListView again = ((PullToRefreshSwipeListView) reopened.findViewById(R.id.layout_listview)).getRefreshableView();
        Screen.until(() -> messages(again) == 1);
        assertEquals("欢迎注册，祝您生活愉快！", ((TextView) again.getAdapter().getView(0, null, again)
                .findViewById(R.id.item_tv_title)).getText().toString());
    }
}
