/*
 * Shows the user page: an avatar and name drawn from cached user info, plus two grids of shortcuts
 * that open user-center screens. initPageView builds the two adapters, and process fills them,
 * registers with EventBus and draws the header. Login and logout events read the token into
 * user_id and redraw from the cache, while an update event refetches user info with that id,
 * caches it and redraws. Each shortcut and header click first checks login and goes no further
 * when that check fails.
 */
package com.belreria.customer.ui.index.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.navigationview.NavigationInfo;
import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.customer.R;
import com.belreria.customer.ui.usercenter.ApplyTogetherActivity;
import com.belreria.customer.ui.usercenter.AttentionStoresActivity;
import com.belreria.customer.ui.usercenter.CollectServicesActivity;
import com.belreria.customer.ui.usercenter.HelpAndFeedbackActivity;
import com.belreria.customer.ui.usercenter.MyAddressListActivity;
import com.belreria.customer.ui.usercenter.MyAppraisesActivity;
import com.belreria.customer.ui.usercenter.MyWalletActivity;
import com.belreria.customer.ui.usercenter.PersonServiceGuideActivity;
import com.belreria.customer.ui.usercenter.SellerJoinActivity;
import com.belreria.customer.ui.usercenter.UserInfoActivity;
import com.belreria.customer.utils.ViewAdapterUtil;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.common.IDParamsReq;
import com.belreria.library.model.event.LoginEvent;
import com.belreria.library.model.event.UserEvent;
import com.belreria.library.model.usercenter.UserInfoRes;
import com.belreria.library.ui.common.BaseFragment;
import com.belreria.library.ui.usercenter.ServiceCenterActivity;
import com.belreria.library.ui.usercenter.SettingActivity;
import com.belreria.library.utils.helper.AppHelper;
import com.belreria.library.utils.helper.DataHelper;
import com.belreria.library.utils.helper.ImageHelper;
import com.belreria.library.utils.helper.ViewAdapterHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    private QuickAdapter<NavigationInfo> mAdapter;
    private QuickAdapter<NavigationInfo> mAdapterTools;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initPageView(View view) {
        setStatusBarColor(getResources().getColor(R.color.color_main_theme));

        // Both adapters draw a menu item the same way, from each entry's selectedIcon and title;
        // the third NavigationInfo constructor argument is not read here.
        mAdapter = new QuickAdapter<NavigationInfo>(mContext, R.layout.item_menu) {
            @Override
            protected void convert(BaseAdapterHelper helper, NavigationInfo info) {
                helper.setImageResource(R.id.item_img, info.selectedIcon);
                helper.setText(R.id.item_tv_title, info.title);
            }
        };
        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutGridView.setAdapter(mAdapter);

        mAdapterTools = new QuickAdapter<NavigationInfo>(mContext, R.layout.item_menu) {
            @Override
            protected void convert(BaseAdapterHelper helper, NavigationInfo info) {
                helper.setImageResource(R.id.item_img, info.selectedIcon);
                helper.setText(R.id.item_tv_title, info.title);
            }
        };
        mAdapterTools.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutGridViewTools.setAdapter(mAdapterTools);
    }

    @Override
    protected void initPageViewListener() {
        mLayoutTvSetting.setOnClickListener(mDoubleClickListener);
        mLayoutUserInfo.setOnClickListener(mDoubleClickListener);
        // Positions follow the order in which setNormalData adds entries, so adding, removing or
        // reordering entries there must be mirrored here. For example, position 3 opens
        // PersonServiceGuideActivity.
        mLayoutGridView.setOnItemClickListener((parent, view, position, id) -> {
            if (!ViewAdapterUtil.hasLogin(mContext)) return;
            switch (position) {
                case 0:
                    launchActivity(CollectServicesActivity.class);
                    break;
                case 1:
                    launchActivity(AttentionStoresActivity.class);
                    break;
                case 2:
                    launchActivity(MyAppraisesActivity.class);
                    break;
                case 3:
                    launchActivity(PersonServiceGuideActivity.class);
                    break;
                case 4:
                    launchActivity(MyWalletActivity.class);
                    break;
                case 5:
                    launchActivity(MyAddressListActivity.class);
                    break;
                case 6:
                    launchActivity(SellerJoinActivity.class);
                    break;
            }
        });
        // Positions 0, 1 and 2 follow the order in which setToolsData adds its entries.
        mLayoutGridViewTools.setOnItemClickListener((parent, view, position, id) -> {
            if (!ViewAdapterUtil.hasLogin(mContext)) return;
            switch (position) {
                case 0:
                    launchActivity(ApplyTogetherActivity.class);
                    break;
                case 1:
                    launchActivity(HelpAndFeedbackActivity.class);
                    break;
                case 2:
                    launchActivity(ServiceCenterActivity.class);
                    break;
            }
        });
    }


    @Override
    protected void process(Bundle savedInstanceState) {
        // The guard prevents a second registration, which EventBus rejects with an exception, for
        // instance if process runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // These use mAdapter and mAdapterTools, which initPageView creates, so process must run
        // after it.
        setNormalData();
        setToolsData();
        initUserData();
    }

    private void initUserData() {
        // With no cached user info, the header falls back to the default avatar and an empty name.
        // Otherwise the head image loads with that same default as its placeholder, and the name
        // comes from AppHelper.
        UserInfoRes res = DataHelper.getInstance().getUserInfoRes();
        if (res == null) {
            mLayoutImgHead.setImageResource(R.mipmap.nick_w);
            mLayoutTvName.setText("");
        } else {
            ImageHelper.loadHeadImage(mContext, res.getHeadimg_src(), mLayoutImgHead, R.mipmap.nick_w);
            mLayoutTvName.setText(AppHelper.getNickName(res));
        }
    }

    TextView mLayoutTvSetting;

    ImageView mLayoutImgHead;

    TextView mLayoutTvName;

    GridView mLayoutGridView;

    GridView mLayoutGridViewTools;

    RelativeLayout mLayoutUserInfo;

    private void setNormalData() {
        List<NavigationInfo> infoList = new ArrayList<>();
        infoList.add(new NavigationInfo("收藏服务", R.mipmap.collect, 0));
        infoList.add(new NavigationInfo("关注店铺", R.mipmap.attention, 0));
        infoList.add(new NavigationInfo("我的评价", R.mipmap.my_appraise, 0));
        infoList.add(new NavigationInfo("发服务", R.mipmap.send_service, 0));
        infoList.add(new NavigationInfo("我的钱包", R.mipmap.my_wallet, 0));
        infoList.add(new NavigationInfo("我的地址", R.mipmap.location, 0));
        infoList.add(new NavigationInfo("商家入驻", R.mipmap.seller_add, 0));
        mAdapter.addAll(infoList);
    }

    private void setToolsData() {
        List<NavigationInfo> infoList = new ArrayList<>();
        infoList.add(new NavigationInfo("我要合作", R.mipmap.service, 0));
        infoList.add(new NavigationInfo("帮助与反馈", R.mipmap.help, 0));
        infoList.add(new NavigationInfo("联系我们", R.mipmap.contact_us, 0));
        mAdapterTools.addAll(infoList);
    }

    @Override
    protected void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        // Login is checked after the base handler runs, so a logged-out click still reaches super
        // but opens neither screen.
        if (!ViewAdapterUtil.hasLogin(mContext)) return;
        switch (v.getId()) {
            case R.id.layout_user_info:
                launchActivity(UserInfoActivity.class);
                break;
            case R.id.layout_tv_setting:
                launchActivity(SettingActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in process, so the destroyed fragment no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userUpdate(UserEvent.UserUpdateInfoEvent event) {
        reloadUserInfo();
    }

    private void reloadUserInfo() {
        // Uses user_id as set by the last login or logout event. On success, the response replaces
        // the cached user info before the header is redrawn from that cache.
        IDParamsReq idParamsReq = new IDParamsReq();
        idParamsReq.setId(user_id);
        ServiceFactory.getInstance().getRxUserHttp().getUserInfo(idParamsReq, new ProgressSubscriber<>(res -> {
            DataHelper.getInstance().setUserInfoRes(res);
            initUserData();
        }, mContext));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginEvent.LoginSuccessEvent event) {
        // Reads the stored token into user_id for later reloadUserInfo calls, then redraws the
        // header from cached info without a network request.
        user_id = DataHelper.getInstance().getToken();
        initUserData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(LoginEvent.LogoutEvent event) {
        // Takes the same steps as loginSuccess, so after logout the header shows whatever user
        // info is still cached, or the defaults if there is none.
        user_id = DataHelper.getInstance().getToken();
        initUserData();
    }
}
