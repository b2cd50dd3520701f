/*
 * Indicator that draws one inactive circle per page of the attached ViewFlow and an active circle
 * whose x follows the flow's horizontal scroll. onScrolled stores the scroll offset and the flow
 * width and redraws; onSwitched only redraws. With no flow attached it measures and draws three
 * placeholder dots.
 */
package com.ag.controls.viewflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点页码指示器：每页一个灰色圆点，白色圆点随ViewFlow的滚动移动。子类可以重写onCustomerDraw和measureWidth改变形状
 */
public class CircleFlowIndicator extends View implements FlowIndicator {

    protected ViewFlow viewFlow;
    protected int currentScroll = 0;
    protected int flowWidth = 0;
    /**
     * Dot size along x; dot centres are 2 * mItemWidth apart.
     */
    protected float mItemWidth = 10;
    protected float mItemHeight = 10;
    protected final Paint mPaintActive = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mPaintInactive = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaintActive.setColor(Color.WHITE);
        mPaintInactive.setColor(Color.GRAY);
    }

    @Override
    public void setViewFlow(ViewFlow view) {
        viewFlow = view;
        // Width is 0 if the flow has not been laid out yet; onScrolled reads it again.
        flowWidth = view.getWidth();
        invalidate();
    }

    @Override
    public void onScrolled(int h, int x, int y, int t) {
        currentScroll = h;
        flowWidth = viewFlow == null ? 0 : viewFlow.getWidth();
        invalidate();
    }

    @Override
    public void onSwitched(View view, int position) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        onCustomerDraw(canvas, viewFlow == null ? 3 : viewFlow.getViewsCount());
    }

    /**
     * 画出size个页面的指示，间距为一个直径
     */
    protected void onCustomerDraw(Canvas canvas, int size) {
        float radius = mItemHeight / 2;
        for (int i = 0; i < size; i++) {
            canvas.drawCircle(radius + i * 2 * mItemWidth, radius, radius, mPaintInactive);
        }
        // One page width of scroll moves the active dot one spacing; width 1080, scroll 1620 and
        // item 10 give pos 30, between the second and third dot. Zero width keeps it on the first
        // dot.
        float pos = flowWidth == 0 ? 0 : currentScroll * 2 * mItemWidth / flowWidth;
        canvas.drawCircle(radius + pos, radius, radius, mPaintActive);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), resolveSize(Math.round(mItemHeight), heightMeasureSpec));
    }

    protected int measureWidth(int measureSpec) {
        int size = viewFlow == null ? 3 : viewFlow.getViewsCount();
        // n dots of width w with w-wide gaps need w * (2n - 1), e.g. 4 pages at 10px gives 70.
        return resolveSize(Math.round(mItemWidth * (2 * size - 1)), measureSpec);
    }
}
