package com.belreria.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Taps as a user would: a second apart, since the screens drop a quick second click. */
public final class Taps {
    private Taps() {
    }

    /**
     * Unlike Screen.tap, this idles after the click as well, so work the click posted has already
     * run.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        Screen.idle();
    }

    /** Picks entry {@code position} of the popup list the screen is showing (TitlePopup). */
    public static void pickPopup(int position) {
        // The newest popup window shown anywhere in the app.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        // Clicks a freshly built row, passing the position as the id too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Screen.idle();
    }

    /** The next screen the activity opened (in order); fails if it is not of that class. */
    public static Intent started(Activity activity, Class<? extends Activity> cls) {
        // Each call takes the intent off the queue, so repeated calls walk the starts in order.
        // When nothing started, the message shows null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " to open, got " + intent);
        }
        return intent;
    }
}
