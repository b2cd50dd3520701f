/*
 * Covers the app's entry points: the start screen handing over to MainActivity, push registration
 * written to the user record, tab switching, the double back press to exit, and re-login on a lost
 * session. openMain sets the location before building the activity, so each test that calls it
 * sees the same city. closeMain destroys the activity after each test. seedUser reads the
 * Backend's server-side user record directly by reflection; the push test uses it to remove the
 * registration id and later find it again.
 */
package com.belreria.customer.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.belreria.customer.R;
import com.belreria.customer.ui.usercenter.LoginActivity;
import com.belreria.library.model.event.LoginEvent;
import com.belreria.library.utils.helper.DataHelper;
import com.belreria.stub.location.LocationDevice;
import com.belreria.stub.server.BackendStub;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;
import com.belreria.testing.Taps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

/** J01-J04, J06: start-up, push registration, the main tabs, back twice, sent to login. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Static, so a single Backend serves all tests in this class.
     */
    @ClassRule
    public static final Backend backend = new Backend();

    private ActivityController<MainActivity> home;

    /**
     * The location is set first because start-up reads it; setup then runs the full
     * create-to-resume lifecycle.
     */
    private MainActivity openMain() {
        LocationDevice.setFix(23.13, 113.26, "广东省", "广州市", "020");
        home = Robolectric.buildActivity(MainActivity.class).setup();
        Screen.idle();
        return home.get();
    }

    /** Its fragments leave the EventBus, which outlives the test. */
    @After
    public void closeMain() {
        if (home != null) home.pause().stop().destroy();
    }

    @Test
    public void startScreenOpensMainWithTheAppPages() throws Exception {
        StartActivity start = Screen.open(StartActivity.class, null);
        Screen.until(() -> shadowOf(start).peekNextStartedActivity() != null);
        Taps.started(start, MainActivity.class);
        // By the time MainActivity starts, the page ids are stored, and "1" is the id kept for the
        // 首页 title.
        assertEquals("1", DataHelper.getInstance().getPageId("首页"));
        // After starting MainActivity the start screen finishes itself.
        assertTrue(start.isFinishing());
    }

    @Test
    public void registersThePhoneForPushUnderTheUser() throws Exception {
        Screen.login("13800138000");
        // Removing the field first makes the later has() check prove that opening MainActivity
        // writes it, rather than it having been seeded.
        seedUser(1).remove("jpush_id");
        openMain();
        // The id read here is the value the app should send; the assertion checks that the server
        // record holds exactly this value.
        String id = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        Screen.until(() -> seedUser(1).has("jpush_id"));
        assertEquals(id, seedUser(1).get("jpush_id").getAsString());
    }

    @Test
    public void switchesTabsAndSendsAGuestToLogin() throws Exception {
        // Clearing login makes the user a guest, so opening the order tab sends them to login.
        DataHelper.getInstance().clearLoginInfo();
        MainActivity main = openMain();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.navigation_root_layout);

        Taps.tap(tabs.getChildAt(1));
        // One second of main-looper time lets delayed work on the order tab run before its tabs
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TabLayout orderTabs = (TabLayout) main.findViewById(R.id.tabs);
        assertEquals("待评价", orderTabs.getTabAt(1).getText().toString());
        Screen.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Taps.started(main, LoginActivity.class);

        // The third tab shows a grid and hides the order tabs; its first cell is the 收藏服务 entry.
        Taps.tap(tabs.getChildAt(2));
        GridView grid = (GridView) main.findViewById(R.id.layout_gridView);
        assertTrue(grid.isShown());
        assertFalse(orderTabs.isShown());
        assertEquals("收藏服务", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_tv_title)).getText().toString());
    }

    @Test
    public void leavesOnTheSecondBackPress() {
        MainActivity main = openMain();
        // The first back press only shows the toast and keeps the activity; the second, sent
        // straight after, finishes it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aLostSessionOpensLogin() {
        MainActivity main = openMain();
        // Posting on the default bus reaches the activity's subscriber, which must start
        // LoginActivity.
        EventBus.getDefault().post(new LoginEvent.ReLoginEvent());
        Taps.started(main, LoginActivity.class);
    }

    /** The backend stand-in's record of a user (what the server keeps). */
    private static JsonObject seedUser(int id) {
        try {
            // stub is a static field on Backend, read with get(null); db is a JsonObject on
            // BackendStub holding a users array.
            Field stub = Backend.class.getDeclaredField("stub");
            stub.setAccessible(true);
            Field db = BackendStub.class.getDeclaredField("db");
            db.setAccessible(true);
            JsonArray users = ((JsonObject) db.get(stub.get(null))).getAsJsonArray("users");
            for (JsonElement u : users)
                if (u.getAsJsonObject().get("id").getAsInt() == id) return u.getAsJsonObject();
            // Returns null when no user has that id; the callers here assume user 1 exists.
            return null;
        } catch (ReflectiveOperationException e) {
            // Reflection failures, such as a renamed field, are rethrown unchecked so callers and
            // lambdas need not declare them.
            throw new IllegalStateException(e);
        }
    }
}
