/*
 * Holder for one menu item's look, read when a row builds its menu views. Width is in pixels and
 * adds to the row's menu width; a total of zero means that row can never be swiped.
 */
package com.ag.controls.swipelistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单项：背景、宽度（像素）、标题、标题字号（sp）和颜色
 */
public class SwipeMenuItem {
    final Context mContext;
    Drawable mBackground;
    int mWidth;
    String mTitle;
    int mTitleSize;
    int mTitleColor;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public void setBackground(Drawable background) {
        mBackground = background;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTitleSize(int titleSize) {
        mTitleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        mTitleColor = titleColor;
    }
}
