/*
 * Opens the profile of technician "1" and checks each header field against the data the Backend
 * serves. It waits until the appraisal list holds the technician's single appraisal before reading
 * anything.
 */
package com.belreria.customer.ui.index;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.belreria.customer.R;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J45: a technician's profile with the appraisals of their work. */
@RunWith(RobolectricTestRunner.class)
public class ServicePersonInfoActivityTest {
    @ClassRule
    public static final Backend backend = new Backend();

    private static String text(ServicePersonInfoActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileAndAppraisals() throws Exception {
        Bundle extras = new Bundle();
        // The technician id travels under Key_Params as a string.
        extras.putString("Key_Params", "1");
        ServicePersonInfoActivity screen = Screen.open(ServicePersonInfoActivity.class, extras);
        // Half a second of main-looper time lets delayed loading on open run before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ListView appraisals = (ListView) screen.findViewById(R.id.layout_listView);
        Screen.until(() -> appraisals.getAdapter().getCount() == 1);

        assertEquals("王阿姨", text(screen, R.id.layout_title_subject));
        assertEquals("年龄：45", text(screen, R.id.layout_tv_age));
        assertEquals("籍贯：湖南长沙", text(screen, R.id.layout_tv_jiguan));
        assertEquals("经验：10年", text(screen, R.id.layout_tv_jinyang));
        assertEquals("最近可约：现在", text(screen, R.id.layout_tv_yue_time));
        // The four spaces between the order count and the rating are part of the expected text.
        assertEquals("已接300单    好评98%", text(screen, R.id.layout_tv_count_like));
        assertEquals("做事细致，擅长厨房清洁。", text(screen, R.id.layout_tv_service_remark));
    }
}
