package com.ag.common.screen;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        // Rounded to the nearest pixel. Example: 16 dp at density 2.75 gives 44 px.
        return Math.round(dpValue * context.getResources().getDisplayMetrics().density);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Gives 0 when the system has no such dimension.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Height of one grid item: the screen width less the blank space (px) shared by numColumns
     * items, scaled by the item's height/width ratio.
     */
    public static int getItemHeight(Context context, float blankSpacing, int numColumns, float widthRatio, float heightRatio) {
        // Example: width 1080, spacing 30, 3 columns gives 350 px; with widths to heights of 4:3,
        // 262.5 rounds to 263.
        float itemWidth = (getScreenWidth(context) - blankSpacing) / numColumns;
        return Math.round(itemWidth * heightRatio / widthRatio);
    }
}
