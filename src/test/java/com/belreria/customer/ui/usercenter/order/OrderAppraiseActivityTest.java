/*
 * Appraises finished order 3 from store 2 end to end. The screen is opened through Rows with the
 * order id under Key_Params and the store id under Key_1, then the test waits for its four
 * impression tags to load. Submitting with no tag must give the choose-an-impression toast. The
 * test then ticks one tag, types text, picks a photo through the album result and submits again.
 * The saved comment is read back from getComments for server 3 and must carry the text, a praise
 * of 5.0 and an image path under /files/.
 */
package com.belreria.customer.ui.usercenter.order;

import static com.belreria.customer.ui.usercenter.order.Rows.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.GridView;

import com.ag.controls.albumview.AlbumActivity;
import com.belreria.customer.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.usercenter.order.OrderCommentGetReq;
import com.belreria.library.model.usercenter.order.OrderCommentRes;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** J65: appraise finished order 3 (空调清洗, store 2) with impressions, text and an album photo. */
@RunWith(RobolectricTestRunner.class)
public class OrderAppraiseActivityTest {
    @ClassRule
    public static final Backend backend = new Backend();

    /**
     * Calls Rows.closeAll after each test, pairing with the Rows.open used to start the screen.
     */
    @After
    public void close() {
        Rows.closeAll();
    }

    @Test
    public void appraisesWithImpressionsAndAPhoto() throws Exception {
        Screen.login("13800138000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Bundle extras = new Bundle();
        extras.putString("Key_Params", "3");
        extras.putString("Key_1", "2");
        OrderAppraiseActivity screen = Rows.open(OrderAppraiseActivity.class, extras);
        TagFlowLayout tags = (TagFlowLayout) screen.findViewById(R.id.layout_flowLayout);
        // Impression tags arrive asynchronously; four children in the flow layout means they have
        // loaded.
        Screen.until(() -> tags.getChildCount() == 4);

        tap(screen.getWindow().getDecorView(), R.id.layout_tv_submit);
        // No tag is ticked yet, so submitting must be refused with this toast.
        assertEquals("请选择商家印象", ShadowToast.getTextOfLatestToast());

        tags.getChildAt(1).performClick();
        ((EditText) screen.findViewById(R.id.layout_et_content)).setText("师傅很专业");
        GridView photos = (GridView) screen.findViewById(R.id.layout_photoGridView);
        // Idling lets the grid lay out its children, so child 0, the cell that opens the album,
        // exists before the click.
        Screen.idle();
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        // Returns the picked file's path to the screen under the same request code and Album_Key
        // extra the album uses.
        shadowOf(screen).receiveResult(album, 116, new Intent().putStringArrayListExtra("Album_Key", photo()));
        // The grid's count goes from one to two once the picked photo is added beside the album
        // cell.
        Screen.until(() -> photos.getAdapter().getCount() == 2);

        tap(screen.getWindow().getDecorView(), R.id.layout_tv_submit);
        // Submission, including the photo upload, is asynchronous; the screen finishing marks the
        // end of it.
        Screen.until(screen::isFinishing);
        OrderCommentGetReq req = new OrderCommentGetReq();
        req.setServer_id("3");
        List<OrderCommentRes> comments = Backend.await(s -> ServiceFactory.getInstance().getRxUserHttp().getComments(req, s));
        // Content and praise are joined to check both at once; the test never sets a rating, yet
        // the stored praise must read 5.0.
        assertEquals("师傅很专业 5.0", comments.get(0).getContent() + " " + comments.get(0).getPraise());
        assertTrue(comments.get(0).getCommet_img().get(0).contains("/files/"));
    }

    /**
     * Writes a few bytes to a new temp .jpg file and returns a one-element list holding its path,
     * the form the album result carries under Album_Key.
     */
    private static ArrayList<String> photo() throws Exception {
        File photo = File.createTempFile("appraise", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9});
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        return picked;
    }
}
