/*
 * Checks that a NoDoubleClickListener passes the first click to onNoDoubleClick and drops one that
 * follows at once. It also checks that a click passes again after the main looper clock moves on
 * by one second.
 */
package com.ag.common.listener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoDoubleClickListenerTest {

    @Test
    public void dropsAQuickSecondClick() {
        View view = new View(RuntimeEnvironment.getApplication());
        // A one-element array lets the anonymous listener change the count.
        int[] clicks = {0};
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clicks[0]++;
            }
        });

        view.performClick();
        view.performClick();
        assertEquals(1, clicks[0]);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        assertEquals(2, clicks[0]);
    }
}
