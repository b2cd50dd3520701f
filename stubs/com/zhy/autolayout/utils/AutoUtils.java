// Stand-in for AutoLayout's AutoUtils (no registry here serves that library).
// The design is 360 units wide; one unit is one dp on a 360 dp wide screen, and scales with the width.
package com.zhy.autolayout.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belreria.customer.R;

public class AutoUtils {

    /**
     * Fixed here; the library reads the design size from manifest meta-data.
     */
    private static final int DESIGN_WIDTH = 360;

    /** Design units to pixels on this screen. */
    public static int getPercentWidthSize(int designSize) {
        return Math.round(designSize * (float) Resources.getSystem().getDisplayMetrics().widthPixels / DESIGN_WIDTH);
    }

    /** Rescales a view tree laid out in dp for the 360-unit design to this screen's width, once. */
    public static void auto(View view) {
        if (view.getTag(R.id.auto_scaled) != null) {
            return;
        }
        view.setTag(R.id.auto_scaled, true);
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        float f = dm.widthPixels / (DESIGN_WIDTH * dm.density);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) lp.width = Math.round(lp.width * f);
            if (lp.height > 0) lp.height = Math.round(lp.height * f);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
                m.setMargins(Math.round(m.leftMargin * f), Math.round(m.topMargin * f),
                        Math.round(m.rightMargin * f), Math.round(m.bottomMargin * f));
            }
        }
        view.setPadding(Math.round(view.getPaddingLeft() * f), Math.round(view.getPaddingTop() * f),
                Math.round(view.getPaddingRight() * f), Math.round(view.getPaddingBottom() * f));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * f);
        }
        // Recurses here; the library's auto() scales only the given view.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                auto(group.getChildAt(i));
            }
        }
    }
}
