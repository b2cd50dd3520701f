/*
 * Tests the settings screen and the message reminder screen against the class's server. Logging
 * out clears the stored token, and the cache row sizes and empties the cache directory. About-us
 * opens the article fetched from the server, and a flipped push switch is saved both locally and
 * on the account. Dialogs are answered through confirm, and row values are read with rightValue.
 */
package com.belreria.library.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.belreria.library.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.ArticleRes;
import com.belreria.library.model.common.IDParamsReq;
import com.belreria.library.model.common.WebViewParams;
import com.belreria.library.model.usercenter.UserInfoRes;
import com.belreria.library.ui.WebViewActivity;
import com.belreria.library.utils.BaseApplication;
import com.belreria.library.utils.helper.DataHelper;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The settings screens: log out, push and sound switches, the cache, "about us". */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SettingScreensTest {
    @ClassRule
    public static final Backend backend = new Backend();

    /**
     * Taps the ok view of the latest dialog shown. It must follow the tap that opens the dialog;
     * otherwise it acts on an older dialog or on null.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screen.tap(dialog.findViewById(R.id.layout_tv_ok));
    }

    /**
     * Each settings row is an included layout, so the row id is looked up first and its right
     * value view found inside it.
     */
    private static String rightValue(SettingActivity screen, int row) {
        return ((TextView) screen.findViewById(row).findViewById(R.id.layout_tv_right_value)).getText().toString();
    }

    /** J84 */
    @Test
    public void logsOut() throws Exception {
        Screen.login("13800138000");
        SettingActivity screen = Screen.open(SettingActivity.class, null);

        Screen.tap(screen.findViewById(R.id.layout_tv_logout));
        confirm();

        // Logout is checked in DataHelper's token, which Screen.login had set to the user id.
        assertTrue(TextUtils.isEmpty(DataHelper.getInstance().getToken()));
        assertTrue(screen.isFinishing());
    }

    /** J103 */
    @Test
    public void showsAndClearsTheCache() throws Exception {
        // 4096 zero bytes in the cache directory give the size row something above zero to show.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingActivity screen = Screen.open(SettingActivity.class, null);
        // The size appears after the screen opens, so until waits for any text, and that text must
        // then differ from 0K.
        Screen.until(() -> !rightValue(screen, R.id.layout_clear_cache).isEmpty());
        assertFalse("0K".equals(rightValue(screen, R.id.layout_clear_cache)));

        Screen.tap(screen.findViewById(R.id.layout_clear_cache));
        confirm();

        // No wait follows confirm, so the row must read 0K and the file be gone as soon as the tap
        // returns.
        assertEquals("0K", rightValue(screen, R.id.layout_clear_cache));
        assertFalse(cached.exists());
    }

    /** J104 */
    @Test
    public void opensAboutUs() throws Exception {
        SettingActivity screen = Screen.open(SettingActivity.class, null);

        Screen.tap(screen.findViewById(R.id.layout_about_us));
        Screen.until(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewParams params = next.getBundleExtra("Key_Bundle").getParcelable("Key_Object");
        assertEquals("关于我们", params.title);
        // Fetches article 124 directly and requires its content to equal the html handed to the
        // page.
        IDParamsReq req = new IDParamsReq();
        req.setId("124");
        assertEquals(Backend.<ArticleRes>await(s -> ServiceFactory.getInstance().getRxCommonHttp().getArticleInfo(req, s)).getContent(),
                params.html);
    }

    /** J99: a changed switch is saved to the account on leaving the screen. */
    @Test
    public void savesPushAndSoundSwitches() throws Exception {
        // The returned profile is kept for its id, to query the server after the screen closes.
        UserInfoRes user = Screen.login("13800138000");
        MessageRemindSettingActivity screen = Screen.open(MessageRemindSettingActivity.class, null);
        // The seeded user starts with push on, so one tap on the switch turns it off.
        assertTrue(((com.ag.controls.normalview.NormalTextSwitchView) screen.findViewById(R.id.layout_pull)).getChecked());

        Screen.tap(((com.ag.controls.normalview.NormalTextSwitchView) screen.findViewById(R.id.layout_pull)).getSwitchButton());
        // The back view in the title bar leads to the save and close; until waits for the screen
        // to finish.
        Screen.tap(screen.findViewById(R.id.layout_title_view).findViewById(R.id.layout_title_back));
        Screen.until(screen::isFinishing);

        // Push now reads 0 while sound stays 1 in the cached profile, and the server's copy also
        // reads 0 for push.
        assertEquals("0", DataHelper.getInstance().getUserInfoRes().getActive_push());
        assertEquals("1", DataHelper.getInstance().getUserInfoRes().getVoice_remind());
        IDParamsReq req = new IDParamsReq();
        req.setId(String.valueOf(user.getId()));
        assertEquals("0", Backend.<UserInfoRes>await(s -> ServiceFactory.getInstance().getRxUserHttp().getUserInfo(req, s)).getActive_push());
    }
}
