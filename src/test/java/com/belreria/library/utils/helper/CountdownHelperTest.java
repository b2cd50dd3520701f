/*
 * Runs CountdownHelper from 2 seconds on a plain Button and TextView. The test sleeps in real time
 * and then idles the main looper so each due tick reaches the views. It also checks that the stop
 * listener fires only when the count ends.
 */
package com.belreria.library.utils.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SMS-code button's countdown: disabled while counting, counts down, then shows the load text again. */
@RunWith(RobolectricTestRunner.class)
public class CountdownHelperTest {

    @Test
    public void countsDownThenReenablesTheButton() throws Exception {
        Button button = new Button(RuntimeEnvironment.getApplication());
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        // An array holds the flag because the listener lambda cannot assign a captured local.
        final boolean[] stopped = {false};
        CountdownHelper helper = new CountdownHelper(2, button, text);
        helper.setShowLoadView(true);
        helper.setICountDownListener(() -> stopped[0] = true);

        helper.startTimer();
        assertFalse(button.isEnabled());
        assertEquals("2秒", text.getText().toString());

        // 1300 ms rather than 1000 leaves slack for the one-second tick to be due. Idling then
        // runs it, and the text drops from 2 to 1.
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1秒", text.getText().toString());
        assertFalse(stopped[0]);

        // A further second reaches zero. The listener fires, the button is enabled again and the
        // text returns to the send-code label.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("发送验证码", text.getText().toString());
        assertTrue(button.isEnabled());
        assertTrue(stopped[0]);
    }
}
