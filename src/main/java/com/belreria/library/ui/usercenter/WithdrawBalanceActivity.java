/*
 * Shows the user's withdrawable balance and linked Alipay account, and submits a cash-withdrawal
 * request. initPageView loads the cached user info from DataHelper; if none is cached it posts a
 * re-login event and closes the page, and process fills the balance row only when the info exists.
 * Clicks on the Alipay row, the "withdraw all" text and the submit button arrive through
 * mDoubleClickListener in setOnDoubleClickListener. After a successful submission a dialog's OK
 * button posts WithdrawSuccessEvent and closes the page. The page stays registered on EventBus
 * from its first onResume until onDestroy, so an Alipay-binding event refreshes the display.
 */
package com.belreria.library.ui.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.controls.common.dialog.ConfirmDialog;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.belreria.library.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.common.CommonRes;
import com.belreria.library.model.event.LoginEvent;
import com.belreria.library.model.event.PayEvent;
import com.belreria.library.model.event.UserEvent;
import com.belreria.library.model.usercenter.CashApplyReq;
import com.belreria.library.model.usercenter.UserInfoRes;
import com.belreria.library.ui.common.BaseActivity;
import com.belreria.library.utils.helper.DataHelper;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawBalanceActivity extends BaseActivity {


    @BindView(R.id.layout_tv_tooltip)
    TextView mLayoutTvTooltip;
    @BindView(R.id.layout_tv_money_dol)
    TextView mLayoutTvMoneyDol;
    @BindView(R.id.layout_et_money)
    EditText mLayoutEtMoney;
    @BindView(R.id.layout_line)
    View mLayoutLine;
    @BindView(R.id.layout_tv_can_withdraw_money)
    TextView mLayoutTvCanWithdrawMoney;
    @BindView(R.id.layout_tv_all_withdraw)
    TextView mLayoutTvAllWithdraw;
    @BindView(R.id.layout_tv_withdraw)
    RoundTextView mLayoutTvWithdraw;
    @BindView(R.id.layout_irv_alipay)
    NormalTextImageRightView mLayoutIrvAlipay;

    /**
     * Snapshot of the cached user info; null means nothing was cached at start, and event()
     * replaces it after an Alipay account is bound.
     */
    private UserInfoRes mUserInfoRes;


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_withdraw_balance;
    }

    @Override
    protected void initPageView() {
        mUserInfoRes = DataHelper.getInstance().getUserInfoRes();

        if (mUserInfoRes == null){
            //跳转到登录页
            EventBus.getDefault().post(new LoginEvent.ReLoginEvent());
            // finishActivity does not stop the later lifecycle steps, so process still runs and
            // skips the balance while mUserInfoRes is null.
            finishActivity();
        }
    }

    @Override
    protected void initPageViewListener() {
        mLayoutIrvAlipay.setOnClickListener(mDoubleClickListener);
        mLayoutTvAllWithdraw.setOnClickListener(mDoubleClickListener);
        mLayoutTvWithdraw.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        if (mUserInfoRes != null) setBalanceData();
    }


    private void setBalanceData(){
        // A null or empty account shows a "bind Alipay" prompt in place of the account text.
        if (TextUtils.isEmpty(mUserInfoRes.getAlipay_account())){
            mLayoutIrvAlipay.setRightValue("绑定支付宝");
        }else{
            mLayoutIrvAlipay.setRightValue(mUserInfoRes.getAlipay_account());
        }

        //余额
        mLayoutTvCanWithdrawMoney.setText(String.format(Locale.CHINA,"可用余额：%s",mUserInfoRes.getBalance()));
    }


    @Override
    protected void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        if (id == R.id.layout_irv_alipay) {
            launchActivity(BindAlipayActivity.class);
        } else if (id == R.id.layout_tv_all_withdraw) {
            // Copies the balance string unchanged into the amount field, so submitting then sends
            // exactly that text.
            mLayoutEtMoney.setText(mUserInfoRes.getBalance());
        } else if (id == R.id.layout_tv_withdraw) {
            withdraw();
        }
    }


    private void withdraw(){
        // The trimmed text is sent as a string; the only check made here is that it is not empty.
        String money = mLayoutEtMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)){
            toast("请输入提现金额");
            return;
        }

        CashApplyReq cashApplyReq = new CashApplyReq();
        cashApplyReq.setUser_id(user_id);
        cashApplyReq.setMoney(money);
        // The success lambda ignores the CommonRes contents and only opens the confirmation
        // dialog.
        ServiceFactory.getInstance().getRxUserHttp().cashApply(cashApplyReq, new ProgressSubscriber<CommonRes>(res->
                showSubmitSuccessTooltip("提现提交成功，我们会尽快处理，请勿重复提交！！"),mContext));
    }


    private void showSubmitSuccessTooltip(String content){
        ConfirmDialog cd = new ConfirmDialog(mContext, new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {
                // Posted before finishActivity so subscribers learn of the withdrawal while this
                // page closes.
                EventBus.getDefault().post(new PayEvent.WithdrawSuccessEvent());
                finishActivity();
            }

            @Override
            public void onCancelClick() {

            }
        });
        cd.show();
        cd.setTitle(content);
        cd.setMsg(null);
        cd.setCancelText(null);
        cd.setOKText("我知道了");
        cd.setBackCancel(false);
        cd.setButtonTextColor(getResources().getColor(R.color.color_font_dark_gray));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs each time the page returns to the foreground, and EventBus throws if the
        // same subscriber registers twice, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only here keeps the subscription while BindAlipayActivity covers this
        // page, so its binding event is still received.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(UserEvent.BindAlipayEvent event) {
        mUserInfoRes = DataHelper.getInstance().getUserInfoRes();
        setBalanceData();
    }
}
