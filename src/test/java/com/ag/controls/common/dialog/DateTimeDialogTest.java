/*
 * Drives DateTimeDialog and DateHourWheelView through simulated finger drags and checks the
 * strings they report. The turn helper posts a slow vertical drag to one wheel and then advances
 * the paused main looper so the wheel can snap to a row. Later drags rely on where earlier ones
 * left the wheels, so their order matters.
 */
package com.ag.controls.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ag.controls.R;
import com.ag.controls.wheelview.BaseWheelView;
import com.ag.controls.wheelview.DateHourWheelView;
import com.ag.controls.wheelview.DateTimeWheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** J129: pick a date by turning the wheels, then confirm. */
@RunWith(RobolectricTestRunner.class)
public class DateTimeDialogTest {

    /** Drags a finger vertically over a wheel by dy, slowly enough not to fling, then lets it settle. */
    private static void turn(View wheel, float dy) {
        // Every drag starts at the vertical centre of the wheel, at a fixed x of 10.
        float y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Ten moves spaced 100 ms apart spread dy evenly, so a dy of 3000 advances 300 px per
        // step.
        for (int i = 1; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 10, y + dy * i / 10, 0));
        }
        // The lift comes two seconds after the last move, at the same point, so the gesture ends
        // at rest.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 10, y + dy, 0));
        // Two seconds of looper time let the wheel finish its snapping animation before the next
        // drag or read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void turningTheWheelsPicksTheDate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        DateTimeDialog dialog = new DateTimeDialog(activity, DateTimeWheelView.DateShowStyle.YMD, new DateTimeDialog.IDialogDateResult() {
            @Override
            public void onResult(String checkDate) {
                results.add(checkDate);
            }

            @Override
            public boolean onCheckDate(String checkDate) {
                // Returning true accepts any date, so confirming goes straight through to
                // onResult.
                return true;
            }
        });
        dialog.show();
        // The title is set after show(), so the title view must update in place.
        dialog.setTitle("预约日期");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("预约日期", ((TextView) dialog.findViewById(R.id.layout_tv_title)).getText().toString());

        DateTimeWheelView wheels = (DateTimeWheelView) dialog.findViewById(R.id.layout_wheelview);
        View year = wheels.getChildAt(0);
        View month = wheels.getChildAt(1);
        turn(month, 3000);                          // all the way up: January
        // A wheel is taken to show three rows, so height / 3 is one row and the 1.2 factor
        // overshoots by a fifth, enough to snap to the next row; for a 300 px wheel that is a 120
        // px drag.
        turn(year, -year.getHeight() / 3f * 1.2f);  // one row on: the year before this one
        dialog.findViewById(R.id.layout_img_ok).performClick();

        // January has 31 days, so today's day of the month always exists in it and the day wheel
        // is expected to stay on it.
        Calendar now = Calendar.getInstance();
        assertEquals(String.format(Locale.CHINA, "%04d-01-%02d", now.get(Calendar.YEAR) - 1, now.get(Calendar.DATE)),
                results.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aNewStartDateReplacesTheWheels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No result listener is given because this test never confirms.
        DateTimeDialog dialog = new DateTimeDialog(activity, DateTimeWheelView.DateShowStyle.YMD, null);
        dialog.show();
        DateTimeWheelView wheels = (DateTimeWheelView) dialog.findViewById(R.id.layout_wheelview);
        // Calling initWheelView again rebuilds the wheels: a YMD style still gives exactly three
        // children, and the first now starts at 2020.
        wheels.initWheelView(2020, 5, 1, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, wheels.getChildCount());
        assertEquals("2020", ((BaseWheelView) wheels.getChildAt(0)).getSeletedItem());
    }

    /** Start and end on the half hour: passing the last hour (only :00) does not undo a later :30. */
    @Test
    public void halfHourRangeKeepsTheChosenMinute() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The view is placed in the activity so the wheels get measured heights, which the row
        // size below depends on.
        DateHourWheelView wheels = new DateHourWheelView(activity);
        activity.setContentView(wheels);
        wheels.initWheelView();
        // This second call replaces the setup made by the plain initWheelView() just before it.
        wheels.initWheelView(8, 10, 0, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, wheels.getChildCount());

        // Children 0 and 1 are the start hour and minute, and 3 and 4 the end hour and minute; the
        // same drag sequence runs on both pairs.
        for (int hour : new int[]{0, 3}) {
            View hours = wheels.getChildAt(hour);
            View minutes = wheels.getChildAt(hour + 1);
            // One row plus a fifth, as in the date test.
            float row = hours.getHeight() / 3f * 1.2f;
            turn(hours, -3000);   // 10, the last hour: :00 only
            turn(hours, row);     // 09
            turn(minutes, -3000); // :30
            turn(hours, row);     // 08
        }
        // Both pairs end on 08 with the :30 picked at 09 still in place, so the :00-only limit of
        // the last hour must not stick once the hour moves on.
        assertEquals("08:30-08:30", wheels.getCheckDateTime());
    }

    @Test
    public void hourRangeShowsTheDefaultTime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DateHourWheelView wheels = new DateHourWheelView(activity);
        wheels.initWheelView(8, 20, 0, true);
        // The default time is read straight back, without the view being attached or laid out.
        wheels.setDefaultTime(9, 30, 17, 30);
        assertEquals("09:30-17:30", wheels.getCheckDateTime());
    }
}
