/*
 * Drives the profile screen through its edit dialogs and album pick, and checks what reaches the
 * server. Each test starts logged out and registered on the default EventBus. The two subscribers
 * collect ReLoginEvent and UserUpdateInfoEvent into events, so assertions can see what the screen
 * posted. serverUser reads the user as the server holds it, keyed by the stored token. Comparing
 * it with the screen shows that edits stay local until OK is tapped and are then saved together.
 */
package com.belreria.customer.ui.usercenter;

import static com.belreria.customer.ui.usercenter.LoginActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.ag.controls.albumview.AlbumActivity;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.belreria.customer.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.common.IDParamsReq;
import com.belreria.library.model.event.LoginEvent;
import com.belreria.library.model.event.UserEvent;
import com.belreria.library.model.usercenter.UserInfoRes;
import com.belreria.library.utils.helper.DataHelper;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** J79-J83: the profile shows the cached user; nickname, sex and avatar are changed locally and saved together. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    /**
     * Class rule shared by all tests; the per-test seed rule below also wraps each test.
     */
    @ClassRule
    public static final Backend backend = new Backend();
    /** Back to the seed data for each test. */
    @Rule
    public final Backend seed = new Backend();

    /**
     * Filled by the two subscriber methods in arrival order. JUnit makes a new instance for every
     * test, so each test sees only its own events.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Clearing the login makes every test start logged out, which the first test relies on for
        // its ReLoginEvent.
        DataHelper.getInstance().clearLoginInfo();
        // Registering here and unregistering in tearDown keeps a finished test instance from
        // collecting events posted by later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(LoginEvent.ReLoginEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(UserEvent.UserUpdateInfoEvent event) {
        events.add(event);
    }

    /**
     * Reads the right-hand value text of one of the profile's NormalTextImageRightView rows.
     */
    private static String value(UserInfoActivity screen, int id) {
        return ((NormalTextImageRightView) screen.findViewById(id)).getRightValue();
    }

    /**
     * Fetches the server's copy of the user with the token stored at login as id, so a check can
     * tell a local edit from a saved one.
     */
    private static UserInfoRes serverUser() throws InterruptedException {
        IDParamsReq req = new IDParamsReq();
        req.setId(DataHelper.getInstance().getToken());
        return Backend.await(s -> ServiceFactory.getInstance().getRxUserHttp().getUserInfo(req, s));
    }

    @Test
    public void showsCachedProfileOrAsksForLogin() throws Exception {
        UserInfoActivity none = Screen.open(UserInfoActivity.class, null);
        // Opening the screen without a login must post a ReLoginEvent and leave the nickname
        // empty.
        assertTrue(events.get(0) instanceof LoginEvent.ReLoginEvent);
        assertEquals("", value(none, R.id.layout_irv_nickname));

        Screen.login("13800138000");
        UserInfoActivity screen = Screen.open(UserInfoActivity.class, null);
        assertEquals("小贝", value(screen, R.id.layout_irv_nickname));
        assertEquals("男", value(screen, R.id.layout_irv_sex));
        assertEquals("13800138000", value(screen, R.id.layout_irv_mobile));

        tap(screen.findViewById(R.id.layout_title_ok));
        assertTrue(screen.isFinishing());
        // After tapping OK with no edits, the events list still holds only the ReLoginEvent from
        // the first open, so no update event was posted.
        assertEquals(1, events.size());
    }

    @Test
    public void savesNewNicknameAndSex() throws Exception {
        Screen.login("13800138000");
        UserInfoActivity screen = Screen.open(UserInfoActivity.class, null);

        tap(screen.findViewById(R.id.layout_irv_nickname));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.layout_et_group)).setText(" ");
        edit.findViewById(R.id.layout_tv_ok).performClick();
        assertEquals("不能为空，请输入", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.layout_et_group)).setText("贝贝");
        edit.findViewById(R.id.layout_tv_ok).performClick();
        assertEquals("贝贝", value(screen, R.id.layout_irv_nickname));

        tap(screen.findViewById(R.id.layout_irv_sex));
        ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.layout_listView);
        // Position 1 of the sex choice list selects 女, which is later read back from the server as
        // sex 2.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        assertEquals("女", value(screen, R.id.layout_irv_sex));
        // The server still holds the old nickname, because these edits stay on the screen until OK
        // is tapped.
        assertEquals("小贝", serverUser().getNickname());

        tap(screen.findViewById(R.id.layout_title_ok));
        // Saving runs asynchronously, so the test waits for the screen to finish before reading
        // the server back.
        Screen.until(screen::isFinishing);
        assertTrue(events.get(0) instanceof UserEvent.UserUpdateInfoEvent);
        UserInfoRes saved = serverUser();
        assertEquals("贝贝", saved.getNickname());
        assertEquals("2", saved.getSex());
    }

    @Test
    public void uploadsAvatarFromAlbumAndSavesIt() throws Exception {
        Screen.login("13800138000");
        // Camera and storage permissions are granted first, so the avatar tap is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity screen = Screen.open(UserInfoActivity.class, null);
        String oldHead = serverUser().getHeadimg_src();

        tap(screen.findViewById(R.id.layout_img_head));
        // Lets the tap's pending work run so the album start has been recorded.
        Screen.idle();
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());

        // A small temp file with a few bytes serves as the picked photo; only its path is handed
        // back.
        File photo = File.createTempFile("head", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9});
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // Delivers the album's result to the screen as the album would, with request code 116 and
        // the path list under Album_Key.
        shadowOf(screen).receiveResult(album, 116, new Intent().putStringArrayListExtra("Album_Key", picked));
        // The upload runs behind a dialog; once that dialog has closed, the uploaded avatar is
        // ready to be saved.
        Screen.until(() -> !ShadowDialog.getLatestDialog().isShowing());

        tap(screen.findViewById(R.id.layout_title_ok));
        Screen.until(screen::isFinishing);
        String newHead = serverUser().getHeadimg_src();
        // The saved avatar must differ from the old one and point under /files/, showing that the
        // uploaded file's path was stored.
        assertFalse(newHead.equals(oldHead));
        assertTrue(newHead, newHead.contains("/files/"));
    }
}
