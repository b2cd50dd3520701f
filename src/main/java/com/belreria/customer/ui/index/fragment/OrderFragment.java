/*
 * Hosts three order-list pages in a swipeable pager with tabs. process builds one
 * OrderListFragment for each status argument "", "4" and "6", pairs each with the title at the
 * same index, and hands both lists to an adapter tied to the child fragment manager.
 * setupWithViewPager then builds the tabs from those titles.
 */
package com.belreria.customer.ui.index.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ag.controls.viewpager.AGFragmentPagerAdapter;
import com.ag.controls.viewpager.CustomViewPager;
import com.belreria.customer.R;
import com.belreria.library.ui.common.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment {

    private AGFragmentPagerAdapter mAdapter;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initPageView(View view) {
        setStatusBarColor(getResources().getColor(R.color.color_white));
    }

    @Override
    protected void initPageViewListener() {
    }

    CustomViewPager mPager;

    TabLayout mTabs;

    View mLayoutLine;

    @Override
    protected void process(Bundle savedInstanceState) {
        // The fragment and title lists are matched by index, so both must change together.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(OrderListFragment.newInstance(""));
        fragmentList.add(OrderListFragment.newInstance("4"));
        fragmentList.add(OrderListFragment.newInstance("6"));
        List<String> titleList = new ArrayList<>();
        titleList.add("全部订单");
        titleList.add("待评价");
        titleList.add("退款");
        mAdapter = new AGFragmentPagerAdapter(getChildFragmentManager(), fragmentList, titleList);

        mPager.setPagingEnabled(true);
        // A limit equal to the page count, 3, keeps every page alive once created, so switching
        // tabs does not rebuild them.
        mPager.setOffscreenPageLimit(fragmentList.size());
        mPager.setAdapter(mAdapter);
        mTabs.setupWithViewPager(mPager);
    }
}
