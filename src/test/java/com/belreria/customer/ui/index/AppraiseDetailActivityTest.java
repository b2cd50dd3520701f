/*
 * Works on the first appraisal shown on service 1's detail page, signed in as one test user
 * against the shared Backend. Each test opens the page through BelreriaDetailActivityTest.open,
 * draws the row with row(), taps on it, and waits with Screen.until for the backend's answer to
 * show. The reply test follows the appraisal into AppraiseDetailActivity. It then reads the stored
 * comment back from the backend to confirm the reply was saved there.
 */
package com.belreria.customer.ui.index;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.controls.photoview.ShowBigImageActivity;
import com.belreria.customer.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.CommentDetailReq;
import com.belreria.library.model.usercenter.order.OrderCommentRes;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;
import com.belreria.testing.Taps;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** J33-J36: an appraisal in a service's list: like it, see its photos, open it and reply. */
@RunWith(RobolectricTestRunner.class)
public class AppraiseDetailActivityTest {
    @ClassRule
    public static final Backend backend = new Backend();

    private BelreriaDetailActivity detail;

    @Before
    public void openServiceAsUser1() throws Exception {
        Screen.login("13800138000");
        detail = BelreriaDetailActivityTest.open("1");
    }

    /** The first appraisal row of the service page, as the list draws it. */
    private View row() throws Exception {
        ListView list = (ListView) detail.findViewById(R.id.layout_listView);
        Screen.until(() -> list.getAdapter().getCount() == 1);
        // Waits for exactly one appraisal, then asks the adapter for a view with nothing to
        // recycle, so each call builds a separate row view.
        return list.getAdapter().getView(0, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void likesAndUnlikes() throws Exception {
        View row = row();
        Taps.tap(row.findViewById(R.id.item_collect));
        Screen.until(() -> text(row, R.id.item_tv_collect_count).equals("1"));
        // Reopens the page so the count comes from the backend, which shows the like was stored
        // and not only drawn.
        detail = BelreriaDetailActivityTest.open("1");
        assertEquals("1", text(row(), R.id.item_tv_collect_count));

        // Taps the first page's row again, which still holds the liked state, to remove the like.
        Taps.tap(row.findViewById(R.id.item_collect));
        Screen.until(() -> text(row, R.id.item_tv_collect_count).equals("0"));
    }

    @Test
    public void showsThePhotosFullScreen() throws Exception {
        GridView photos = (GridView) row().findViewById(R.id.item_gridView);
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        // Advances the main looper's clock by one second so that delayed work after the click runs
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.started(detail, ShowBigImageActivity.class);
    }

    @Test
    public void opensAndReplies() throws Exception {
        Taps.tap(row().findViewById(R.id.item_msg));
        Intent open = Taps.started(detail, AppraiseDetailActivity.class);
        // The detail screen is opened by hand with the bundle the tap put under Key_Bundle, since
        // Robolectric only records a started activity.
        AppraiseDetailActivity screen = Screen.open(AppraiseDetailActivity.class, open.getBundleExtra("Key_Bundle"));
        ListView replies = (ListView) screen.findViewById(R.id.item_listView);
        Screen.until(() -> replies.getAdapter().getCount() == 1);
        assertEquals("阿姨很仔细，家里干净多了。", text(screen.findViewById(R.id.layout_view_root), R.id.item_tv_msg));
        assertEquals("我的回复：同感", text(replies.getAdapter().getView(0, null, replies), R.id.item_tv_title));

        // Clicking the comment control here opens a PopupWindow for the reply, which is read as
        // the application shadow's latest popup.
        screen.findViewById(R.id.item_msg).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.layout_et_content)).setText("确实不错");
        popup.findViewById(R.id.layout_tv_send).performClick();
        // Two rows: the existing reply plus the new one.
        Screen.until(() -> replies.getAdapter().getCount() == 2);
        assertEquals("2", text(screen.findViewById(R.id.layout_view_root), R.id.item_tv_msg_count));

        CommentDetailReq req = new CommentDetailReq();
        req.setComment_id("1");
        // Reads comment 1 straight from the backend, so the check sees what was stored and not
        // what the screen drew; the new reply sits at index 1, after the existing one.
        OrderCommentRes saved = Backend.await(s -> ServiceFactory.getInstance().getRxUserHttp().getCommentDetail(req, s));
        assertEquals("确实不错", saved.getCommentReply().get(1).getContent());
    }
}
