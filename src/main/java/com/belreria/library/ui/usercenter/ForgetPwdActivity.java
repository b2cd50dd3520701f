/*
 * Runs a two-step password reset. The user first requests an SMS code for a mobile number, then
 * enters that code and a new password twice and submits them together.
 * ForgetPwdActivity_ViewBinding fills the view fields that the listener setup and both steps read.
 * getValidCode stores the SMS response and starts a countdown on the request button. save reads
 * mValidCode to tell which step it is in, and a successful reset posts an event on the default
 * EventBus and then closes the page.
 */
package com.belreria.library.ui.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ag.common.other.KeyboardUtils;
import com.ag.common.pattern.PatternUtil;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.belreria.library.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.event.PasswordEvent;
import com.belreria.library.model.usercenter.ForgetPwdReq;
import com.belreria.library.model.usercenter.SmsCodeReq;
import com.belreria.library.model.usercenter.SmsCodeRes;
import com.belreria.library.ui.common.BaseActivity;
import com.belreria.library.utils.helper.CountdownHelper;

import org.greenrobot.eventbus.EventBus;

public class ForgetPwdActivity extends BaseActivity {

    EditText mLayoutEtMobile;
    LinearLayout mLayoutMobile;
    ImageView mLayoutImgValid;
    EditText mLayoutEtValid;
    RoundTextView mLayoutTvValid;
    RelativeLayout mLayoutValid;
    EditText mLayoutEtPwd;
    LinearLayout mLayoutPwd;
    EditText mLayoutEtPwd2;
    LinearLayout mLayoutPwd2;
    RoundTextView mLayoutTvNext;

    /**
     * This stays null until a code request succeeds and goes back to null on failure, and save's
     * first step will not advance while it is null.
     */
    private SmsCodeRes mSmsCodeRes;
    private CountdownHelper mCountdownHelper;
    /**
     * This is false during the mobile-and-code step and becomes true once save swaps in the
     * password rows. Nothing sets it back, so later presses of the next button go straight to
     * submitting.
     */
    private boolean mValidCode;

    public ForgetPwdActivity() {
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initPageView() {

    }

    @Override
    protected void initPageViewListener() {
        mLayoutTvValid.setOnClickListener(mDoubleClickListener);
        mLayoutTvNext.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        if (id == R.id.layout_tv_valid) {
            getValidCode();

        } else if (id == R.id.layout_tv_next) {
            save();
        }
    }

    @Override
    protected void process(Bundle extras) {

    }

    @Override
    protected void onDestroy() {
        // A countdown still running when the page closes is stopped with it.
        if (mCountdownHelper != null) mCountdownHelper.stopTimer();
        super.onDestroy();
    }

    private void getValidCode() {
        String nMobile = mLayoutEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(nMobile)) {
            toast("请输入手机号码");
            return;
        }

        // An empty result from checkMobile counts as a malformed number, so no code request goes
        // out for it.
        if (TextUtils.isEmpty(PatternUtil.checkMobile(nMobile))) {
            toast("手机号码格式不正确");
            return;
        }

        KeyboardUtils.hideKeyboard(this);

        SmsCodeReq model = new SmsCodeReq();
        model.setMobile(nMobile);
        ServiceFactory.getInstance().getRxCommonHttp().getSmsCode(model, new ProgressSubscriber<>(res -> {
            mSmsCodeRes = res;

            // A null response starts no countdown and leaves mSmsCodeRes null, so save will still
            // ask the user to get a code.
            if (mSmsCodeRes == null) {
                return;
            }

            mCountdownHelper = new CountdownHelper(60, mLayoutTvValid, mLayoutTvValid);
            mCountdownHelper.startTimer();
        }, errorMsg -> {
            mSmsCodeRes = null;
            // Re-enables the request button so that the user can ask again after an error.
            mLayoutTvValid.setEnabled(true);
            toast(errorMsg);
        }, mContext));
    }

    // First pass takes the SMS code and reveals the password fields; second pass submits both (the server checks the code).
    private void save() {
        String nMobile = mLayoutEtMobile.getText().toString().trim();
        // Both passes read these values, and the second pass still sends this mobile and code,
        // taken from rows that are now hidden.
        String nValidCode = mLayoutEtValid.getText().toString().trim();

        if (!mValidCode) {
            if (TextUtils.isEmpty(nMobile)) {
                toast("请输入手机号码");
                return;
            }

            if (TextUtils.isEmpty(PatternUtil.checkMobile(nMobile))) {
                toast("手机号码格式不正确");
                return;
            }

            if (TextUtils.isEmpty(nValidCode)) {
                toast("请输入验证码");
                return;
            }

            // A code request must have succeeded on this page, but the typed code itself is not
            // compared here; it goes to the server on the second pass.
            if (null == mSmsCodeRes) {
                toast("请获取验证码");
                return;
            }

            KeyboardUtils.hideKeyboard(this);

            mLayoutMobile.setVisibility(View.GONE);
            mLayoutValid.setVisibility(View.GONE);
            mLayoutPwd.setVisibility(View.VISIBLE);
            mLayoutPwd2.setVisibility(View.VISIBLE);
            // Focus moves to the first password row once the mobile and code rows are gone.
            mLayoutPwd.requestFocus();
            mValidCode = true;
            return;
        }

        String nPwd = mLayoutEtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(nPwd)) {
            toast("请输入密码");
            return;
        }

        String nPwd2 = mLayoutEtPwd2.getText().toString().trim();
        if (TextUtils.isEmpty(nPwd2)) {
            toast("请输入确认密码");
            return;
        }

        // Both entries are trimmed before comparison, so passwords that differ only in surrounding
        // spaces count as equal.
        if (!nPwd2.equals(nPwd)) {
            toast("两次密码输入不一致");
            return;
        }

        KeyboardUtils.hideKeyboard(this);

        ForgetPwdReq model = new ForgetPwdReq();
        model.setMobile(nMobile);
        model.setSmscode(nValidCode);
        model.setPassword(nPwd);
        // No error handler of its own is passed here. On success the call posts
        // ForgetPwdUpdateSuccessEvent before closing the page.
        ServiceFactory.getInstance().getRxUserHttp().forgotPassword(model, new ProgressSubscriber<>(res -> {
            EventBus.getDefault().post(new PasswordEvent.ForgetPwdUpdateSuccessEvent());
            finishActivity();
        }, mContext));
    }
}
