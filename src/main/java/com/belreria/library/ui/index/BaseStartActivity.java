/*
 * Start screen base that, once process runs, requests the app page settings with a progress
 * subscriber. It then calls showMainActivity whether the request succeeds or fails. Only success
 * fills mAppPageRes, which otherwise stays null.
 */
package com.belreria.library.ui.index;

import android.os.Bundle;

import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.AppPageRes;
import com.belreria.library.ui.common.BaseActivity;

/**
 * 启动页基类：先取应用页面配置(mAppPageRes，失败时为 null)，再交给子类进入主页或登录页。
 */
public abstract class BaseStartActivity extends BaseActivity {

    protected AppPageRes mAppPageRes;

    @Override
    protected int initPageLayoutID() {
        return 0;
    }

    @Override
    protected void initPageView() {
    }

    @Override
    protected void initPageViewListener() {
    }

    @Override
    protected void process(Bundle extras) {
        // mAppPageRes is set before showMainActivity, so the subclass can read it there.
        ServiceFactory.getInstance().getRxCommonHttp().getAppPages(new ProgressSubscriber<>(res -> {
            mAppPageRes = res;
            showMainActivity();
        }, message -> showMainActivity(), null));
    }

    protected abstract void showLoginActivity();

    protected abstract void showMainActivity();
}
