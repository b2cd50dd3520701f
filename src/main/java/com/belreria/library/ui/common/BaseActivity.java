/*
 * Gives every screen a shared startup and back-handling path. onCreate registers the activity with
 * ActivityHelper and reads the stored token into user_id before the subclass hooks run, so the
 * hooks can rely on mContext, user_id, mFragmentHelper and mNormalTitleView. Back presses and the
 * title button both reach onBackListener, which finishes through ActivityHelper unless
 * mBackFinishActivity was cleared.
 */
package com.belreria.library.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.helper.BundleHelper;
import com.ag.common.helper.FragmentHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.Toast;
import com.ag.controls.normalview.NormalTitleView;
import com.belreria.library.R;
import com.belreria.library.data.ServiceConfig;
import com.belreria.library.utils.helper.DataHelper;
import com.zhy.autolayout.AutoLayoutActivity;

import butterknife.ButterKnife;

/**
 * 页面基类：设置布局(initPageLayoutID)，绑定控件，再依次调用 initPageView、initPageViewListener、
 * process(页面参数 "Key_Bundle")。标题栏 layout_title_view 的返回按钮和返回键都走 backActivity。
 */
public abstract class BaseActivity extends AutoLayoutActivity {

    protected Context mContext;
    protected String user_id;
    protected NormalTitleView mNormalTitleView;
    protected FragmentHelper mFragmentHelper;
    /* 页面数据是否有改动 */
    protected boolean mHasUpdate;
    /* 返回时是否直接关闭页面 */
    private boolean mBackFinishActivity = true;

    /**
     * Subclasses attach this to views; clicks that the NoDoubleClickListener lets through are
     * forwarded to setOnDoubleClickListener, which subclasses override.
     */
    protected NoDoubleClickListener mDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            setOnDoubleClickListener(v);
        }
    };

    /**
     * 页面布局，0 表示没有布局
     */
    protected abstract int initPageLayoutID();

    protected abstract void initPageView();

    protected abstract void initPageViewListener();

    protected abstract void process(Bundle extras);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityHelper.getInstance().addActivity(this);
        user_id = DataHelper.getInstance().getToken();
        // With 0, no content view is set here, so the title view lookup below returns null.
        if (initPageLayoutID() != 0) {
            setContentView(initPageLayoutID());
        }
        // Must follow setContentView, since ButterKnife looks the views up in the layout just set.
        ButterKnife.bind(this);
        mFragmentHelper = new FragmentHelper(getSupportFragmentManager(), R.id.layout_fragment_root);
        mNormalTitleView = (NormalTitleView) findViewById(R.id.layout_title_view);
        // Layouts without layout_title_view give a null title view; the check lets such pages skip
        // the back button wiring.
        if (mNormalTitleView != null) {
            mNormalTitleView.setLeftImageClick(v -> backActivity());
        }
        initPageView();
        initPageViewListener();
        // getBundleExtra returns null when no Key_Bundle extra exists, so process must accept
        // null.
        process(getIntent().getBundleExtra(BundleHelper.Key_Bundle));
    }

    /**
     * 经 mDoubleClickListener 防重复点击后的点击事件
     */
    protected void setOnDoubleClickListener(View v) {
    }

    /**
     * 返回：默认关闭页面，setBackFinishActivity(false) 后由子类处理
     */
    public void onBackListener() {
        if (mBackFinishActivity) {
            finishActivity();
        }
    }

    public void backActivity() {
        onBackListener();
    }

    public void setBackFinishActivity(boolean backFinishActivity) {
        mBackFinishActivity = backFinishActivity;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish never runs; closing is left
        // to backActivity and mBackFinishActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void finishActivity() {
        // Closes through ActivityHelper, the same helper onCreate registered this activity with,
        // instead of calling finish() directly.
        ActivityHelper.getInstance().finishActivity(this);
    }

    /**
     * 设置结果码 111(数据已更新) 并关闭页面
     */
    public void updateFinish() {
        // setResult must come before finishing so the caller's onActivityResult receives this
        // code.
        setResult(ServiceConfig.Update_Success);
        finishActivity();
    }

    public void launchActivity(Class<?> cls) {
        // Request code 0 is non-negative, so the started activity's result still comes back to
        // onActivityResult with requestCode 0.
        launchActivity(cls, 0);
    }

    public void launchActivity(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void toast(String content) {
        Toast.ToastMessage(this, content);
    }

    public void setStatusBarColor(int color) {
        // Window.setStatusBarColor exists only from API 21, so older devices skip the call and
        // keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }
}
