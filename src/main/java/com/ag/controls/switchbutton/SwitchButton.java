/*
 * CompoundButton drawn as a switch: a rounded track and a square thumb sized to the view height,
 * placed at the left or right edge according to isChecked. Custom drawables, when set, replace the
 * painted track or thumb. drawableStateChanged pushes the view's drawable state into them so
 * checked selectors switch images, and then redraws. Clicking toggles through CompoundButton's own
 * click handling.
 */
package com.ag.controls.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关按钮：点击切换选中状态，滑块在关时靠左、开时靠右。
 * 底图和滑块可以用setBackDrawableRes/setThumbDrawableRes设置（支持state_checked选择器），未设置时画默认的灰/绿底和白色滑块
 */
public class SwitchButton extends CompoundButton {

    private Drawable mBackDrawable;
    private Drawable mThumbDrawable;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackDrawableRes(int resId) {
        mBackDrawable = getResources().getDrawable(resId);
        // Applies the current state to the new drawable right away instead of waiting for the next
        // state change.
        drawableStateChanged();
    }

    public void setThumbDrawableRes(int resId) {
        mThumbDrawable = getResources().getDrawable(resId);
        drawableStateChanged();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (mBackDrawable != null) {
            mBackDrawable.setState(getDrawableState());
        }
        if (mThumbDrawable != null) {
            mThumbDrawable.setState(getDrawableState());
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 50dp by 28dp, adjusted by resolveSize to the parent's constraints.
        setMeasuredDimension(resolveSize(Math.round(50 * density), widthMeasureSpec),
                resolveSize(Math.round(28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The thumb is a square with side equal to the height; checked puts it flush right, e.g.
        // 150x84 gives left 66.
        int thumbLeft = isChecked() ? width - height : 0;
        if (mBackDrawable != null) {
            mBackDrawable.setBounds(0, 0, width, height);
            mBackDrawable.draw(canvas);
        } else {
            mPaint.setColor(isChecked() ? Color.rgb(76, 175, 80) : Color.rgb(204, 204, 204));
            mRect.set(0, 0, width, height);
            // A corner radius of half the height gives fully round ends.
            canvas.drawRoundRect(mRect, height / 2f, height / 2f, mPaint);
        }
        if (mThumbDrawable != null) {
            mThumbDrawable.setBounds(thumbLeft, 0, thumbLeft + height, height);
            mThumbDrawable.draw(canvas);
        } else {
            mPaint.setColor(Color.WHITE);
            // Circle inset 2px from the edge of the thumb square.
            canvas.drawCircle(thumbLeft + height / 2f, height / 2f, height / 2f - 2, mPaint);
        }
    }
}
