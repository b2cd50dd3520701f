/*
 * Draws a row of rectangles for a paging flow: each page gets an inactive rect, laid out left to
 * right with a margin between them, and one active rect slides along the row as the flow scrolls.
 * The row's width comes from the page count unless the parent fixes or caps it.
 */
package com.ag.controls.viewflow;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * A flow indicator which draws rectangles. Those rectangles can be configured in accordance with the flow.
 */
public class RectFlowIndicator extends CircleFlowIndicator {

    /** Margin between rects */
    private int mItemMargin = 10;

    public RectFlowIndicator(Context context) {
        super(context);
    }

    public RectFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onCustomerDraw(Canvas canvas, int size) {
        // draw inactive rects
        for(int i = 0; i < size; i++) {
            // Rect i starts after i widths and i margins, e.g. width 20, margin 10, i=2 gives 60.
            float left = mItemMargin * i + i * mItemWidth;
            canvas.drawRect(left, 0, left + mItemWidth, mItemHeight, mPaintInactive);
        }
        // draw active rect
        float pos = flowWidth == 0 ? 0 : currentScroll * mItemWidth / flowWidth;
        // The flow's scroll is scaled so one page spans one rect width, then shifted by the
        // margins it has passed.
        float left = getScrollLeft(pos, mItemMargin);
        canvas.drawRect(left, 0, left + mItemWidth, mItemHeight, mPaintActive);
    }

    @Override
    protected int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode != MeasureSpec.EXACTLY) {
            // With no flow attached, three rects are assumed.
            int size = 3; // default
            if (viewFlow != null) {
                size = viewFlow.getViewsCount();
            }
            // n rects plus n-1 gaps; the width is truncated to int first.
            int result = (int) mItemWidth * size + mItemMargin * (size - 1);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
            specSize = result;
        }
        return specSize;
    }

    public void setRectParams(float width, float height, int margin) {
        this.mItemWidth = width;
        this.mItemHeight = height;
        this.mItemMargin = margin;
        // Layout params must already be set before this is called.
        getLayoutParams().width = 0;
        getLayoutParams().height = Math.round(mItemHeight);
    }

    public void setRectFlowWidth(int count) {
        getLayoutParams().width = (int) mItemWidth * count + mItemMargin * (count - 1);
    }

    private float getScrollLeft(float scroll, int margin) {
        // E.g. scroll 40, width 20, margin 10: 40 + 2*10 = 60, the left edge of the third rect.
        return scroll + scroll / mItemWidth * margin;
    }
}
