/*
 * Plain holder whose public fields TitlePopup's rows read directly; a null drawable leaves the row
 * without an icon.
 */
package com.ag.controls.popupview;

import android.graphics.drawable.Drawable;

/**
 * TitlePopup中的一项：图标（可为空）和标题
 */
public class ActionItem {
    public Drawable mDrawable;
    public String mTitle;

    public ActionItem(Drawable drawable, String title) {
        this.mDrawable = drawable;
        this.mTitle = title;
    }
}
