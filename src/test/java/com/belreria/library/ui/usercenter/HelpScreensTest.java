/*
 * Checks three help screens in Robolectric against the class's server. The helper screen's rows
 * open WebViewActivity with a titled WebViewParams. The feedback screen uploads a photo from the
 * album before submitting. The service centre dials numbers it loads from the server. Started
 * activities are read from the shadow activity's queue: each test peeks until an intent appears
 * and then takes it, so the queue stays in order for the next row.
 */
package com.belreria.library.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;

import com.ag.controls.albumview.AlbumActivity;
import com.ag.controls.photoview.PhotoGridView;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Help articles, feedback with a photo, and the service centre's numbers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HelpScreensTest {
    /**
     * One server serves the whole run; this rule only resets it to seed data before the class.
     */
    @ClassRule
    public static final Backend backend = new Backend();

    /** J106: each row opens its article in the web page screen. */
    @Test
    public void opensHelpArticles() throws Exception {
        HelperActivity screen = Screen.open(HelperActivity.class, null);

        Screen.tap(screen.findViewById(R.id.layout_irv_question));
        // The click may post its work, so the test waits for a queued intent.
        // getNextStartedActivity then removes that intent, leaving the queue empty for the next
        // row.
        Screen.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent question = shadowOf(screen).getNextStartedActivity();
        Screen.tap(screen.findViewById(R.id.layout_irv_contact));
        Screen.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent contact = shadowOf(screen).getNextStartedActivity();

        assertEquals(WebViewActivity.class.getName(), question.getComponent().getClassName());
        // WebViewParams is parcelled under Key_Object inside the Key_Bundle extra, the same layout
        // Screen.open uses.
        assertEquals("常见问题", ((WebViewParams) question.getBundleExtra("Key_Bundle").getParcelable("Key_Object")).title);
        assertEquals("联系我们", ((WebViewParams) contact.getBundleExtra("Key_Bundle").getParcelable("Key_Object")).title);
    }

    /** J107: a photo picked from the album is uploaded and its file id sent with the feedback. */
    @Test
    public void sendsFeedbackWithPhoto() throws Exception {
        // Feedback needs a logged-in user. Screen.login stores the seeded user's token and profile
        // in DataHelper.
        Screen.login("13800138000");
        // Granting both permissions up front lets any permission check on picking a photo pass
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A real file is needed because its path is returned as the picked photo and then
        // uploaded. The few bytes written give the upload some content.
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9});
        }
        FeedbackActivity screen = Screen.open(FeedbackActivity.class, null);
        ((EditText) screen.findViewById(R.id.layout_et_content)).setText("服务很好");
        PhotoGridView photos = (PhotoGridView) screen.findViewById(R.id.layout_photoGridView);

        // Clicking grid item 0 starts AlbumActivity for a result. idle lets the click's posted
        // work run before the started intent is read.
        photos.performItemClick(null, 0, 0);
        Screen.idle();
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // Delivers the picked path under Album_Key as the album's result, with result code 116, as
        // if the user had chosen it.
        shadowOf(screen).receiveResult(album.intent, 116, new Intent().putStringArrayListExtra("Album_Key", picked));
        // The grid gains its one entry only after the upload answers. That entry is the server's
        // http URL, not the local path.
        Screen.until(() -> photos.getPhotoList().size() == 1);
        assertTrue(photos.getPhotoList().get(0).startsWith("http://"));

        ((EditText) screen.findViewById(R.id.layout_et_phone)).setText("13800138000");
        // The screen finishes only once the server accepts the content, phone and uploaded photo.
        Screen.tap(screen.findViewById(R.id.layout_tv_submit));
        Screen.until(screen::isFinishing);
    }

    /** J108: the numbers load first; each row then dials its own. */
    @Test
    public void callsServiceNumbers() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ServiceCenterActivity screen = Screen.open(ServiceCenterActivity.class, null);
        // The rows may do nothing until the numbers arrive, so each poll taps the hotline row
        // again until a call intent is queued.
        Screen.until(() -> {
            Screen.tap(screen.findViewById(R.id.layout_irv_phone));
            return shadowOf(screen).peekNextStartedActivity() != null;
        });
        Intent hotline = shadowOf(screen).getNextStartedActivity();
        // The numbers are loaded by now, so one tap must start the second call at once, with no
        // wait.
        Screen.tap(screen.findViewById(R.id.layout_irv_technology));
        Intent technology = shadowOf(screen).getNextStartedActivity();

        assertEquals(Intent.ACTION_CALL, hotline.getAction());
        // Uri equality compares the whole tel: string, so the loaded number must match the seeded
        // one exactly.
        assertEquals(Uri.parse("tel:4008001234"), hotline.getData());
        assertEquals(Uri.parse("tel:02088881234"), technology.getData());
    }
}
