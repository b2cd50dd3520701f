/*
 * Builds NormalCheckboxView and NormalTitleView in a Robolectric activity and checks which parts
 * turn visible and how they are sized or coloured.
 */
package com.ag.controls.normalview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ag.controls.R;
import com.zhy.autolayout.utils.AutoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The title bar and the checkbox row, set up from code or a layout. */
@RunWith(RobolectricTestRunner.class)
public class NormalViewsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void checkboxRowShowsIconAndMessageGivenFromCode() {
        NormalCheckboxView row = new NormalCheckboxView(activity);
        row.setLeftTitleMsg("推荐");
        // The icon is set after the message, and both must end up visible.
        row.setLeftIcon(R.mipmap.checked);
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_tv_left_msg).getVisibility());
        View icon = row.findViewById(R.id.layout_img_icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // The icon width is scaled by AutoUtils from 24 design units, so the expected value
        // follows the test screen's size.
        assertEquals(AutoUtils.getPercentWidthSize(24), icon.getLayoutParams().width);

        NormalCheckboxView other = new NormalCheckboxView(activity);
        // Setting an icon through initView must show it, just as setLeftIcon does.
        other.initView(R.mipmap.checked, "余额支付", "", 0);
        assertEquals(View.VISIBLE, other.findViewById(R.id.layout_img_icon).getVisibility());
    }

    @Test
    public void titleRightTextWithoutAColorCanBeSeen() {
        NormalTitleView title = new NormalTitleView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.titleRightText, "保存").build());
        TextView right = (TextView) title.findViewById(R.id.layout_title_ok);
        assertEquals("保存", right.getText().toString());
        // A non-zero alpha means the right text falls back to a colour that is not fully
        // transparent.
        assertNotEquals(0, Color.alpha(right.getCurrentTextColor()));
    }
}
