/*
 * Opens the video grid, waits for its three videos, and checks what each control does. Tapping a
 * cell starts the web view with a video page, the category and sort popups reload the grid, and
 * the upload button opens the tutorial page. Cells are built afresh from the adapter rather than
 * read from the laid-out grid. The started web view's parameters are unpacked from Key_Bundle and
 * then Key_Object.
 */
package com.belreria.customer.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ag.controls.pullrefreshview.PullToRefreshGridView;
import com.belreria.customer.R;
import com.belreria.library.model.common.WebViewParams;
import com.belreria.library.ui.WebViewActivity;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;
import com.belreria.testing.Taps;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J118-J122: the video grid, filtered and sorted, a video played, the upload tutorial read. */
@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {
    @ClassRule
    public static final Backend backend = new Backend();

    /**
     * Set by open(), which every test calls first.
     */
    private VideoListActivity screen;
    private GridView grid;

    private void open() throws Exception {
        screen = Screen.open(VideoListActivity.class, null);
        // The grid sits inside a pull-to-refresh wrapper; the adapter and item clicks belong to
        // the inner GridView.
        grid = ((PullToRefreshGridView) screen.findViewById(R.id.layout_gridView)).getRefreshableView();
        // The first load is asynchronous, so this waits until all three videos are in the adapter.
        Screen.until(() -> grid.getAdapter().getCount() == 3);
    }

    private String cell(int position) {
        // Builds a new cell view for the position, so any position can be read whether or not it
        // is laid out.
        View view = grid.getAdapter().getView(position, null, grid);
        return ((TextView) view.findViewById(R.id.item_tv_title)).getText().toString();
    }

    private WebViewParams opened() {
        // Unpacks the parameters from the intent that Taps.started returns for the web view.
        return Taps.started(screen, WebViewActivity.class).getBundleExtra("Key_Bundle").getParcelable("Key_Object");
    }

    @Test
    public void browsesAndWatches() throws Exception {
        open();
        assertEquals("厨房油污清洁", cell(0));
        // Clicks the first cell with the view, position and id the grid itself would pass.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        WebViewParams video = opened();
        assertTrue(video.mVideo);
        // The web view must get the video flag and the page url of video 1.
        assertTrue(video.url.endsWith("/page/video-1"));
    }

    @Test
    public void filtersByCategoryAndSorts() throws Exception {
        open();
        Taps.tap(screen.findViewById(R.id.layout_type));
        // The category popup appears asynchronously, and pickPopup needs it present.
        Screen.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // Category position 2 leaves a single video in the grid.
        Taps.pickPopup(2);
        Screen.until(() -> grid.getAdapter().getCount() == 1);
        assertEquals("空调滤网拆洗", cell(0));

        Taps.tap(screen.findViewById(R.id.layout_type));
        // Position 0 goes back to all categories before the sort changes, so the sort is checked
        // over all three videos.
        Taps.pickPopup(0);
        Taps.tap(screen.findViewById(R.id.layout_order));
        Taps.pickPopup(1);
        // The sort label changes at once, before the grid reloads.
        assertEquals("最多观看", ((TextView) screen.findViewById(R.id.layout_tv_order)).getText().toString());
        // The count alone is already 3 after the unfiltered reload, so the new first video is what
        // shows the sort was applied.
        Screen.until(() -> grid.getAdapter().getCount() == 3 && cell(0).equals("空调滤网拆洗"));
        assertEquals("玻璃擦洗技巧", cell(2));
    }

    @Test
    public void readsTheUploadTutorial() throws Exception {
        open();
        Taps.tap(screen.findViewById(R.id.layout_upload_phone));
        // Polls because the tutorial's screen may start some time after the tap.
        Screen.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("视频上传教程", opened().title);
    }
}
