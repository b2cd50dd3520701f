/*
 * Shows the user's wallet balance above a paged list of balance changes. process fetches fresh
 * user info from the server, stores it in DataHelper and renders the balance from there. Meanwhile
 * the base list class pages through requestListData. The title's right text opens the withdraw
 * screen, and a WithdrawSuccessEvent refetches the balance and reloads the history from the first
 * page.
 */
package com.belreria.customer.ui.usercenter;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.date.DateUtil;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.customer.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.common.IDParamsReq;
import com.belreria.library.model.common.UserIdListReq;
import com.belreria.library.model.event.PayEvent;
import com.belreria.library.model.usercenter.ConsumptionDetailRes;
import com.belreria.library.model.usercenter.UserInfoRes;
import com.belreria.library.ui.common.BaseListRefreshActivity;
import com.belreria.library.ui.usercenter.WithdrawBalanceActivity;
import com.belreria.library.utils.ParamConfig;
import com.belreria.library.utils.helper.DataHelper;
import com.belreria.library.widgets.NormalNullDataView;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletActivity extends BaseListRefreshActivity<ConsumptionDetailRes, ListView> {

    private UserInfoRes mUserInfoRes;
    @BindView(R.id.item_tv_balance)
    TextView mItemTvBalance;
    @BindView(R.id.layout_balance_view)
    LinearLayout mLayoutBalanceView;
    @BindView(R.id.layout_tv_balance_tooltip)
    TextView mLayoutTvBalanceTooltip;
    @BindView(R.id.layout_listview)
    PullToRefreshListView mLayoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView mLayoutNullDataView;


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_my_wallect;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

        // The balance comes from the server on every creation rather than from the cached user
        // info.
        getServerUserInfo();
    }

    @Override
    protected void initPageView() {

        mUserInfoRes = DataHelper.getInstance().getUserInfoRes();

        //做滚动遮罩处理
        setPullRefreshView(mLayoutListview, mLayoutNullDataView);
        initListView(1, ParamConfig.Page_Size_20);

        mAdapter = new QuickAdapter<ConsumptionDetailRes>(mContext, R.layout.item_wallet_balance) {
            @Override
            protected void convert(BaseAdapterHelper helper, final ConsumptionDetailRes item) {

                helper.setText(R.id.item_tv_title, item.getPay_type());
                // Pay types containing 支出 get a minus sign and all others a plus, e.g. a money
                // value of 5 with such a type shows "-5".
                helper.setText(R.id.item_tv_price, String.format(Locale.CHINA, "%s%s", item.getPay_type().contains("支出") ? "-" : "+", item.getMoney()));
                // create_time is in seconds and is multiplied by 1000L into milliseconds, e.g. 60
                // becomes 60000, before formatting as yyyy-MM-dd HH:mm.
                String createTime = DateUtil.getStringDateFormat(item.getCreate_time() * 1000l, "yyyy-MM-dd HH:mm");
                helper.setText(R.id.item_tv_date, createTime);
            }
        };
        setListViewAdapter(mAdapter, (parent, view, position, id) -> {

        });
    }

    @Override
    protected void initPageViewListener() {
        mNormalTitleView.setRightTextClick(v-> launchActivity(WithdrawBalanceActivity.class));
    }

    private void getServerUserInfo(){
        IDParamsReq mParam = new IDParamsReq();
        mParam.setId(user_id);
        ServiceFactory.getInstance().getRxUserHttp().getUserInfo(mParam,new ProgressSubscriber<>(u->{
            // The fresh user info is stored in DataHelper first, because setBalanceView reads it
            // back from there.
            mUserInfoRes = u;
            DataHelper.getInstance().setUserInfoRes(mUserInfoRes);
            setBalanceView();
        },mContext));
    }

    private void setBalanceView(){
        mUserInfoRes = DataHelper.getInstance().getUserInfoRes();
        // The balance string is parsed by SafeDouble with 0 as the fallback and shown with two
        // decimals, e.g. "12.5" shows as 12.50; Locale.CHINA keeps the decimal point as a dot.
        double balance = StringUtils.SafeDouble(mUserInfoRes.getBalance(), 0);
        mItemTvBalance.setText(String.format(Locale.CHINA, "%.2f", balance));
    }

    //从父类中调用
    @Override
    public void requestListData() {

        final UserIdListReq mParam = new UserIdListReq();
        mParam.setUser_id(user_id);
        mParam.setLimit(getPageSize() + "");
        mParam.setPage(getPageIndex() + "");

        // Failures here go to the ProgressSubscriber built with mContext, not to the base class's
        // error listener.
        ServiceFactory.getInstance().getRxUserHttp().getConsumptionDetails(mParam, new ProgressSubscriber<>(list -> {
            loadDataList(list);
        }, mContext));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs repeatedly, so the isRegistered check prevents registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(PayEvent.WithdrawSuccessEvent event) {
        // After a withdrawal both the balance and the history change, so both are refetched.
        getServerUserInfo();
        loadFirstData();
    }
}
