/*
 * Binds or unbinds the user's Alipay account from one page that picks its mode from the locally
 * stored user info. With no stored account, the title, button and tooltip invite binding; with
 * one, the stored name and account are shown in locked fields and the button unbinds. Text
 * watchers keep the button enabled only while both fields hold non-blank text. When the server
 * call succeeds, the local user info is updated and saved, a BindAlipayEvent carrying the new
 * state is posted, and the page closes.
 */
package com.belreria.library.ui.usercenter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.belreria.library.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.common.CommonRes;
import com.belreria.library.model.event.UserEvent;
import com.belreria.library.model.usercenter.EditUserReq;
import com.belreria.library.model.usercenter.UserInfoRes;
import com.belreria.library.ui.common.BaseActivity;
import com.belreria.library.utils.helper.DataHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定支付宝
 *
 */
public class BindAlipayActivity extends BaseActivity {

    EditText layoutEtName;
    EditText layoutEtNumber;
    RoundTextView layoutTvWithdraw;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_bind_alipay;
    }

    /**
     * Snapshot of the stored user info taken in initPageView; submit reads its account to choose
     * between bind and unbind, and the success handlers write the new values back into it before
     * saving.
     */
    private UserInfoRes mUserInfoRes;

    @Override
    protected void initPageView() {
        //判断是否解绑或绑定
        mUserInfoRes = DataHelper.getInstance().getUserInfoRes();
        String alipay_account = mUserInfoRes.getAlipay_account();
        String alipay_name = mUserInfoRes.getAlipay_name();
        // An empty or null account means nothing is bound yet, so the page opens in bind mode with
        // editable fields.
        if (TextUtils.isEmpty(alipay_account)) {
            mNormalTitleView.setTitleName("绑定支付宝");
            layoutTvWithdraw.setText("确认绑定");
            findViewById(R.id.layout_tv_tooltip).setVisibility(View.VISIBLE);
        } else {
            layoutEtName.setText(alipay_name);
            layoutEtNumber.setText(alipay_account);
            // Both editing and touch focus are turned off so the prefilled values cannot be
            // changed in unbind mode; unbind never reads these fields.
            layoutEtName.setEnabled(false);
            layoutEtNumber.setEnabled(false);
            layoutEtName.setFocusableInTouchMode(false);
            layoutEtNumber.setFocusableInTouchMode(false);
            mNormalTitleView.setTitleName("解绑支付宝");
            layoutTvWithdraw.setText("确认解绑");
        }

        // Sets the starting button state: empty bind-mode fields disable it, and in unbind mode it
        // is enabled only if both stored values are non-blank.
        setButtonEnable();
    }

    @Override
    protected void initPageViewListener() {
        layoutTvWithdraw.setOnClickListener(mDoubleClickListener);

        layoutEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        layoutEtNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                setButtonEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    /**
     * isEnable is true when either trimmed field is blank, and then the button is disabled and
     * grey; for example, name "A" with account "   " trims to an empty account and disables it.
     */
    private void setButtonEnable() {
        boolean isEnable = TextUtils.isEmpty(layoutEtName.getText().toString().trim())
                || TextUtils.isEmpty(layoutEtNumber.getText().toString().trim());
        layoutTvWithdraw.setEnabled(!isEnable);
        layoutTvWithdraw.getDelegate().setBackgroundColor(getResources().getColor(isEnable ?
                R.color.ccc : R.color.color_main_theme));
    }

    @Override
    protected void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        if (v.getId() == R.id.layout_tv_withdraw) {
            submit();
        }
    }

    private void submit() {
        String alipay_account = mUserInfoRes.getAlipay_account();
        // The mode is read from the stored info, not from the fields, so it changes only after a
        // successful bind or unbind.
        if (TextUtils.isEmpty(alipay_account)) {
            bindAlipay();
        } else {
            unBindAlipay();
        }
    }

    /**
     * 绑定支付宝
     */
    private void bindAlipay() {
        // The inputs are checked again here even though the button state already requires both,
        // and the trimmed values are what is sent and saved.
        String alipay_name = layoutEtName.getText().toString().trim();
        if (TextUtils.isEmpty(alipay_name)) {
            toast("请输入姓名");
            return;
        }

        String alipay_account = layoutEtNumber.getText().toString().trim();
        if (TextUtils.isEmpty(alipay_account)) {
            toast("请输入账号");
            return;
        }

        EditUserReq paramsReq = new EditUserReq();
        paramsReq.setId(user_id);
        paramsReq.setAlipay_name(alipay_name);
        paramsReq.setAlipay_account(alipay_account);

        ServiceFactory.getInstance().getRxUserHttp().editUserInfo(paramsReq,
                new ProgressSubscriber<CommonRes>(res -> {
                    // The local copy changes only after the server accepts the change, so a failed
                    // request leaves the page in bind mode.
                    mUserInfoRes.setAlipay_account(alipay_account);
                    mUserInfoRes.setAlipay_name(alipay_name);
                    //保存用户用户信息
                    DataHelper.getInstance().setUserInfoRes(mUserInfoRes);
                    EventBus.getDefault().post(new UserEvent.BindAlipayEvent(true));
                    finishActivity();
                }, mContext));
    }

    /**
     * 解绑支付宝
     */
    private void unBindAlipay() {
        Map paramsReq = new HashMap<>();
        paramsReq.put("id", user_id);
        paramsReq.put("alipay_name", "");
        paramsReq.put("alipay_account", "");

        // Unbinding goes through its own endpoint with blank values; on success the local copy is
        // blanked too, so a later visit to this page opens in bind mode.
        ServiceFactory.getInstance().getRxUserHttp().unBindAlipay(paramsReq,
                new ProgressSubscriber<CommonRes>(res -> {
                    mUserInfoRes.setAlipay_name("");
                    mUserInfoRes.setAlipay_account("");
                    //保存用户用户信息
                    DataHelper.getInstance().setUserInfoRes(mUserInfoRes);
                    EventBus.getDefault().post(new UserEvent.BindAlipayEvent(false));
                    finishActivity();
                }, mContext));
    }
}
