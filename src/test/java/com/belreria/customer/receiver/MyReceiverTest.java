/*
 * Sends JPush's broadcast actions to the app and checks the effect of each: a notification in the
 * shadowed NotificationManager, an activity started from the application, or neither. The user's
 * push and sound settings come from the UserInfoRes stored in DataHelper. setUp therefore stores
 * one before each test, and a test that changes a setting must store it again.
 */
package com.belreria.customer.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.belreria.customer.R;
import com.belreria.customer.ui.index.StartActivity;
import com.belreria.library.model.usercenter.UserInfoRes;
import com.belreria.library.utils.helper.DataHelper;
import com.belreria.testing.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J100-J102: JPush's broadcasts: a pushed message becomes a notification when push is on, a tapped one opens the app, the rest are only logged. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    private Application app;
    private final UserInfoRes user = new UserInfoRes();

    /** Push on, sound off (Robolectric plays no ringtone). */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        user.setActive_push("1");
        user.setVoice_remind("0");
        DataHelper.getInstance().setUserInfoRes(user);
    }

    private void push(Intent intent) {
        // Calls Screen.idle so the receiver has run before the caller reads the results.
        app.sendBroadcast(intent);
        Screen.idle();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void showsPushedMessageWhenPushIsOn() {
        // A custom message takes its title from the JSON in the EXTRA field and its text from
        // MESSAGE.
        push(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", "hello")
                .putExtra("cn.jpush.android.EXTRA", "{\"title\":\"订单提醒\"}"));
        Notification shown = notifications().get(0);
        assertEquals("订单提醒", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("hello", shown.extras.getString(Notification.EXTRA_TEXT));
        // Checks that a small icon resource was set; zero means no resource.
        assertTrue(shown.getSmallIcon().getResId() != 0);

        // A notification broadcast that carries only a title; its text falls back to the app's
        // name.
        push(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "活动"));
        shown = notifications().get(0);
        assertEquals("活动", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.app_name), shown.extras.getString(Notification.EXTRA_TEXT));

        user.setActive_push("0");
        // Stored again after the change so the receiver reads push off from DataHelper.
        DataHelper.getInstance().setUserInfoRes(user);
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        push(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE", "hello"));
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void tappedNotificationOpensTheApp() {
        push(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", "{}"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), started.getComponent().getClassName());
        // assertEquals compares the whole flag word, so exactly these two flags must be set and no
        // others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
    }

    @Test
    public void registrationAndConnectionAreOnlyLogged() {
        push(new Intent("cn.jpush.android.intent.REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", "reg-1"));
        push(new Intent("cn.jpush.android.intent.CONNECTION").putExtra("cn.jpush.android.CONNECTION_CHANGE", true));
        push(new Intent("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK").putExtra("cn.jpush.android.EXTRA", "x"));
        // None of the three actions may post a notification or start a screen.
        assertTrue(notifications().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
