// Stand-in for FlycoRoundView's RoundViewDelegate (no registry here serves that library):
// keeps the rounded background of a RoundTextView and lets its fill colour change.
package com.flyco.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.belreria.customer.R;

public class RoundViewDelegate {

    private final GradientDrawable mBackground = new GradientDrawable();

    RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        // Only four rv_ attributes are read; press colours and per-corner radii that
        // FlycoRoundView applies are ignored in this stub.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
        mBackground.setColor(a.getColor(R.styleable.RoundTextView_rv_backgroundColor, Color.TRANSPARENT));
        mBackground.setCornerRadius(a.getDimension(R.styleable.RoundTextView_rv_cornerRadius, 0));
        mBackground.setStroke(a.getDimensionPixelSize(R.styleable.RoundTextView_rv_strokeWidth, 0),
                a.getColor(R.styleable.RoundTextView_rv_strokeColor, Color.TRANSPARENT));
        a.recycle();
        view.setBackground(mBackground);
    }

    public void setBackgroundColor(int color) {
        mBackground.setColor(color);
    }
}
