/*
 * PagerAdapter whose pages are the caller's views, added to the container when instantiated and
 * removed when destroyed.
 */
package com.ag.controls.viewpager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以View列表为页面的适配器
 */
public class GuidePageAdapter extends PagerAdapter {

    private final List<View> mViews;

    public GuidePageAdapter(List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the views themselves, so identity matches them.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 删除一页并刷新ViewPager，返回被删除页面原来的位置
     */
    public int removeView(ViewPager pager, int position) {
        // Detaching first makes the pager drop its current pages before the list shrinks;
        // re-attaching rebuilds them from the shorter list.
        pager.setAdapter(null);
        mViews.remove(position);
        pager.setAdapter(this);
        return position;
    }
}
