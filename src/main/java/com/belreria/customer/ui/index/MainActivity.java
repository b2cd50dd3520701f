/*
 * Main screen with a three-item bottom navigation that swaps the home, order and mine fragments
 * through mFragmentHelper. When a user id is present, it sends the device's JPush registration id
 * to the user profile. Login events from EventBus refresh that id and send it again. A payment
 * success event closes other screens and jumps to the orders tab, a relogin event opens the login
 * screen, and leaving needs two back presses within two seconds.
 */
package com.belreria.customer.ui.index;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.ag.common.helper.ActivityHelper;
import com.ag.controls.navigationview.AGNavigationView;
import com.ag.controls.navigationview.NavigationInfo;
import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.customer.R;
import com.belreria.customer.ui.index.fragment.HomeFragment;
import com.belreria.customer.ui.index.fragment.MineFragment;
import com.belreria.customer.ui.index.fragment.OrderFragment;
import com.belreria.customer.ui.usercenter.LoginActivity;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.common.CommonRes;
import com.belreria.library.model.event.LoginEvent;
import com.belreria.library.model.event.OrderEvent;
import com.belreria.library.model.usercenter.EditUserReq;
import com.belreria.library.ui.common.BaseActivity;
import com.belreria.library.utils.helper.DataHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.layout_fragment_root)
    LinearLayout mLayoutFragmentRoot;
    @BindView(R.id.layout_tv_line)
    TextView mLayoutTvLine;
    @BindView(R.id.layout_navigation_view)
    AGNavigationView mNavigationView;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_main;
    }

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows it.
     */
    private long exitTime = 0;

    @Override
    protected void initPageView() {

        mNavigationView.initData(getBottomNavigation());
        // Positions follow the order of getBottomNavigation: 0 is home, 1 is orders, 2 is mine.
        mNavigationView.setOnSelectedTabListener((pos, info) -> {
            switch (pos) {
                case 0:
                    mFragmentHelper.showFragment(new HomeFragment());
                    break;
                case 1:
                    mFragmentHelper.showFragment(new OrderFragment());
                    break;
                case 2:
                    mFragmentHelper.showFragment(new MineFragment());
                    break;
            }
        });
        // The tags are the simple class names of the same three fragment classes the listener
        // shows.
        mFragmentHelper.setCacheFragments(getCacheFragments());
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        showHomeFragment();
        bindJPush();
    }

    private void bindJPush() {
        // Nothing is sent while user_id is null or empty. The empty success callback discards the
        // server reply.
        if(TextUtils.isEmpty(user_id))return;
        String deviceId = JPushInterface.getRegistrationID(mContext);
        EditUserReq req = new EditUserReq();
        req.setId(user_id);
        req.setJpush_id(deviceId);
        ServiceFactory.getInstance().getRxUserHttp().editUserInfo(req, new ProgressSubscriber<CommonRes>(res -> {}));
    }

    protected List<NavigationInfo> getBottomNavigation() {
        List<NavigationInfo> bottomNaList = new ArrayList<>();
        bottomNaList.add(new NavigationInfo("首页", R.mipmap.menu_index, R.mipmap.menu_index_g));
        bottomNaList.add(new NavigationInfo("订单", R.mipmap.menu_order, R.mipmap.menu_order_g));
        bottomNaList.add(new NavigationInfo("我的", R.mipmap.menu_mine, R.mipmap.menu_mine_g));
        return bottomNaList;
    }

    public List<String> getCacheFragments() {
        List<String> cacheFragmentTags = new ArrayList<>();
        cacheFragmentTags.add(HomeFragment.class.getSimpleName());
        cacheFragmentTags.add(OrderFragment.class.getSimpleName());
        cacheFragmentTags.add(MineFragment.class.getSimpleName());
        return cacheFragmentTags;
    }

    public void showHomeFragment() {
        mNavigationView.resetNavigationItems();
        mNavigationView.selectedNavigationItem(0);
        mFragmentHelper.showFragment(new HomeFragment());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: with exitTime at 0, a press at 10000 ms shows the hint and sets exitTime to
            // 10000. A press at 11500 ms comes 1500 ms later and exits, while one at 12500 ms
            // comes 2500 ms later and shows the hint again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                toast("再按一次退出应用");
                exitTime = System.currentTimeMillis();
            } else {

                ActivityHelper.getInstance().finishAllActivity();
                moveTaskToBack(true);
            }
            // The back key is consumed in both branches, so the default back handling never runs;
            // other keys go to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws if the same subscriber registers twice, and onResume runs on every
        // return to this screen, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setStatusBarColor(getResources().getColor(R.color.color_main_theme));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logout(LoginEvent.LogoutEvent event) {
        // user_id is re-read from the stored token so later bindJPush calls see the account state
        // after this event.
        user_id = DataHelper.getInstance().getToken();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginEvent.LoginSuccessEvent event) {
        user_id = DataHelper.getInstance().getToken();
        // Sending again ties the registration id to the account that just logged in.
        bindJPush();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLogin(LoginEvent.ReLoginEvent event) {
        launchActivity(LoginActivity.class);
        ActivityHelper.getInstance().finishOtherActivity(LoginActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(OrderEvent.OrderPaySuccessEvent event) {
        // Other activities are closed first, then tab 1 is selected and the order fragment shown,
        // matching the navigation positions.
        ActivityHelper.getInstance().finishOtherActivity(MainActivity.class);
        mNavigationView.resetNavigationItems();
        mNavigationView.selectedNavigationItem(1);
        mFragmentHelper.showFragment(new OrderFragment());
    }
}
