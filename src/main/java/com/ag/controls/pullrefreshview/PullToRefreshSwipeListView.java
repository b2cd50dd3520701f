/*
 * Pull container wrapping a SwipeMenuListView built from the same attributes, so one list supports
 * both row swipe menus and pulls at its edges.
 */
package com.ag.controls.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import com.ag.controls.swipelistview.SwipeMenuListView;

/**
 * 下拉刷新、上拉加载的侧滑菜单ListView
 */
public class PullToRefreshSwipeListView extends PullToRefreshBase<SwipeMenuListView> {

    public PullToRefreshSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
        return new SwipeMenuListView(context, attrs);
    }
}
