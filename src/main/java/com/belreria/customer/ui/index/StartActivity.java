/*
 * Startup screen: the login step does nothing, while the main step saves the client pages if the
 * base class loaded them, then opens MainActivity and closes itself.
 */
package com.belreria.customer.ui.index;

import com.belreria.library.ui.index.BaseStartActivity;
import com.belreria.library.utils.helper.DataHelper;

/**
 * 类描述：启动界面 <br>
 */
public class StartActivity extends BaseStartActivity {
    @Override
    protected void showLoginActivity() {
    }

    @Override
    protected void showMainActivity() {
        if (mAppPageRes != null) {
            DataHelper.getInstance().setAppPages(mAppPageRes.getClient());
        }
        launchActivity(MainActivity.class);
        finishActivity();
    }
}
