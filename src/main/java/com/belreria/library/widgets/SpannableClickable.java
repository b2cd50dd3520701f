/*
 * An abstract ClickableSpan that colours its text without underline or shadow; subclasses supply
 * onClick, which serves both ClickableSpan and View.OnClickListener.
 */
package com.belreria.library.widgets;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.belreria.library.R;

/**
 * 实现TextView中局部字符点击
 */
public abstract class SpannableClickable extends ClickableSpan implements
        View.OnClickListener {

    private int DEFAULT_COLOR_ID = R.color.color_main_theme;
    private int textColor;

    /**
     * Takes a colour value, not a resource id.
     */
    public SpannableClickable(int color) {

        textColor = color;

    }

    public SpannableClickable(Context context) {
        // Resolves the default theme colour resource through the application context.
        textColor = context.getApplicationContext().getResources().getColor
                (DEFAULT_COLOR_ID);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(textColor);
        ds.setUnderlineText(false);    //去掉下划线
        ds.clearShadowLayer();         //消除阴影
    }
}
