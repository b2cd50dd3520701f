/*
 * ViewPager that reports its page count as the adapter's count, or 0 with no adapter; indicators
 * use it to size and draw their dots.
 */
package com.ag.controls.viewflow;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向翻页的View流，页面切换时通知ViewSwitchListener（如FlowIndicator）
 */
public class ViewFlow extends ViewPager {

    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getViewsCount() {
        return getAdapter() == null ? 0 : getAdapter().getCount();
    }
}
