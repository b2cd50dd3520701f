/*
 * Runs the same page hooks as BaseActivity from onCreateView and adds a once-only first-visible
 * callback. Two flags gate it: mViewCreated turns true in onActivityCreated, and mFirstVisible
 * drops to false the first time that flag and the user-visible hint both hold, so
 * onPageFirstVisible fires once per instance.
 */
package com.belreria.library.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ag.common.listener.NoDoubleClickListener;
import com.belreria.library.utils.helper.DataHelper;

import butterknife.ButterKnife;

/**
 * Fragment基类：与 BaseActivity 相同的页面流程(initPageLayoutId、initPageView、initPageViewListener、
 * process(参数))；页面第一次对用户可见时调用 onPageFirstVisible(ViewPager 中的懒加载)。
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mContext;
    protected String user_id;
    /**
     * Handler() binds to the Looper of the thread that constructs the fragment.
     */
    protected Handler mHandler = new Handler();

    private boolean mViewCreated;
    private boolean mFirstVisible = true;

    protected NoDoubleClickListener mDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            setOnDoubleClickListener(v);
        }
    };

    protected abstract int initPageLayoutId();

    protected abstract void initPageView(View view);

    protected abstract void initPageViewListener();

    protected abstract void process(Bundle arguments);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        user_id = DataHelper.getInstance().getToken();
        // attachToRoot is false because the fragment manager adds the returned view itself; there
        // is no 0 check here, so a real layout id is required.
        View view = inflater.inflate(initPageLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initPageView(view);
        initPageViewListener();
        // getArguments() is null when no arguments were set, so process must handle null.
        process(getArguments());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewCreated = true;
        checkFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstVisible();
    }

    /**
     * Called from both places because either order can happen. In a ViewPager,
     * setUserVisibleHint(true) may arrive before onActivityCreated, and the later call then fires
     * it. Outside a ViewPager the hint defaults to true, so it fires at onActivityCreated.
     */
    private void checkFirstVisible() {
        if (mFirstVisible && mViewCreated && getUserVisibleHint()) {
            mFirstVisible = false;
            onPageFirstVisible();
        }
    }

    /**
     * 页面第一次可见
     */
    public void onPageFirstVisible() {
    }

    protected void setOnDoubleClickListener(View v) {
    }

    public void launchActivity(Class<?> cls) {
        // Uses plain startActivity, so unlike BaseActivity no result comes back.
        startActivity(new Intent(mContext, cls));
    }

    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Uses mContext, which is set in onCreateView, so call this only after the view is
            // created.
            mContext.getWindow().setStatusBarColor(color);
        }
    }
}
