package com.belreria.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.ag.common.helper.BundleHelper;
import com.belreria.library.model.usercenter.SmsCodeRes;
import com.belreria.library.model.usercenter.UserInfoRes;
import com.belreria.library.model.usercenter.UserLoginReq;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.utils.helper.DataHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Opens a screen the way the app does (extras under "Key_Bundle") and waits for its requests to answer. */
public final class Screen {
    private Screen() {
    }

    /**
     * With null extras, the intent carries no bundle.
     */
    public static <A extends Activity> A open(Class<A> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtra(BundleHelper.Key_Bundle, extras);
        }
        // setup runs the screen up to resumed. The idle runs work posted during that.
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** A user's tap: a second apart, as the screens drop a quick second tap (NoDoubleClickListener). */
    public static void tap(View view) {
        // Moves the looper clock on a second, past the double-tap window, and runs anything due.
        // Nothing is idled after the click; callers use until or idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** Runs the main looper until the condition holds (requests answer on an io thread first). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // Caps the wait at 30 s of real time.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            idle();
            if (done.getAsBoolean()) return;
            // Gives io threads time to answer before the next idle.
            Thread.sleep(5);
        }
        throw new AssertionError("condition not met in 30 s");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen's code request to answer, then reads the code on the user's phone; the answer must not carry it. */
    public static String smsCode(Activity screen, String mobile) throws Exception {
        // getDeclaredField looks only at the screen's own class, so the screen must declare
        // mSmsCodeRes itself.
        Field field = screen.getClass().getDeclaredField("mSmsCodeRes");
        field.setAccessible(true);
        until(() -> {
            try {
                return field.get(screen) != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        // The code must reach the test only through the server's record, never in the app's
        // answer.
        if (((SmsCodeRes) field.get(screen)).getCode() != null) throw new AssertionError("the app was sent the SMS code");
        return Backend.smsTo(mobile);
    }

    /** Logs in as a seeded user the way LoginActivity does: token = user id, profile cached. */
    public static UserInfoRes login(String mobile) throws InterruptedException {
        UserLoginReq req = new UserLoginReq();
        req.setMobile(mobile);
        // Every seeded user that is logged in here shares this password.
        req.setPassword("123456");
        UserInfoRes user = Backend.await(s -> ServiceFactory.getInstance().getRxUserHttp().userLogin(req, s));
        // The token is the user id as a string, e.g. "1" for 13800138000.
        DataHelper.getInstance().setToken(String.valueOf(user.getId()));
        DataHelper.getInstance().setUserInfoRes(user);
        return user;
    }
}
