/*
 * Binds a mobile number to the user id passed in through showActivity, using an SMS code. The code
 * button checks the number and requests a code; on success a countdown starts on that button, and
 * on failure the button is enabled again. The bind button checks the number and the code, requires
 * that a code request succeeded, then sends the user id, mobile and code; on success it returns
 * the mobile number to the caller with the Bind_Mobile_Success result and closes. The link button
 * opens an article in WebViewActivity, fetching it once and reusing it afterwards.
 */
package com.belreria.library.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.KeyboardUtils;
import com.ag.common.pattern.PatternUtil;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.belreria.library.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.ArticleRes;
import com.belreria.library.model.common.CommonRes;
import com.belreria.library.model.common.IDParamsReq;
import com.belreria.library.model.common.WebViewParams;
import com.belreria.library.model.usercenter.EditUserReq;
import com.belreria.library.model.usercenter.SmsCodeReq;
import com.belreria.library.model.usercenter.SmsCodeRes;
import com.belreria.library.ui.WebViewActivity;
import com.belreria.library.ui.common.BaseActivity;
import com.belreria.library.utils.ParamConfig;
import com.belreria.library.utils.helper.CountdownHelper;

/**
 * 绑定手机页面
 *
 */
public class BindMobileActivity extends BaseActivity {

    EditText mLayoutEtMobile;
    LinearLayout mLayoutMobile;
    ImageView mLayoutImgValid;
    EditText mLayoutEtValid;
    RoundTextView mLayoutTvValid;
    RelativeLayout mLayoutValid;
    RoundTextView mLayoutTvBind;
    TextView mLayoutTvLink;

    /**
     * Callers receive the outcome in onActivityResult under their requestCode; the user id travels
     * in a Bundle under Key_Object inside Key_Bundle, and initPageView reads it back.
     */
    public static void showActivity(Activity activity, String bind_user_id, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Object", bind_user_id);
        AGActivity.showActivityForResult(activity, BindMobileActivity.class, requestCode,
                "Key_Bundle", bundle);
    }

    /**
     * Id sent with the bind request; it comes from the launch intent, not from the base class's
     * user_id.
     */
    private String bind_user_id;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void initPageView() {
       bind_user_id = BundleHelper.getBundleString(getIntent(), "Key_Object");
    }

    @Override
    protected void initPageViewListener() {
        mLayoutTvValid.setOnClickListener(mDoubleClickListener);
        mLayoutTvLink.setOnClickListener(mDoubleClickListener);
        mLayoutTvBind.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        // A countdown still running when the page closes is stopped with it.
        if (mCountdownHelper != null) mCountdownHelper.stopTimer();
        super.onDestroy();
    }

    /**
     * Dispatches by view id to the three buttons registered in initPageViewListener.
     */
    @Override
    protected void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int viewId = v.getId();
        if (viewId == R.id.layout_tv_valid) {
            //获取验证码
            getValidCode();
        } else if (viewId == R.id.layout_tv_link) {
            //链接点击
            link();
        } else if (viewId == R.id.layout_tv_bind) {
            //绑定完成
            bind();
        }
    }

    /**
     * Cached article for the link button; it stays null until the first fetch succeeds, so only
     * the first tap makes a network call.
     */
    private ArticleRes mArticleRes;

    /**
     * 绑定手机链接点击
     */
    private void link() {
        WebViewParams webViewParams = new WebViewParams();
        if (mArticleRes != null) {
            webViewParams.title = mArticleRes.getTitle();
            webViewParams.html = mArticleRes.getContent();
            WebViewActivity.showActivity(this, webViewParams);
        } else {
            // With no cached article, it is fetched by a fixed id, stored, and then opened with
            // the same params object.
            IDParamsReq paramsReq = new IDParamsReq();
            paramsReq.setId("129");
            ServiceFactory.getInstance().getRxCommonHttp().getArticleInfo(paramsReq,
                    new ProgressSubscriber<ArticleRes>(articleRes -> {
                        mArticleRes = articleRes;
                        webViewParams.title = mArticleRes.getTitle();
                        webViewParams.html = mArticleRes.getContent();
                        WebViewActivity.showActivity(this, webViewParams);
                    }, mContext));
        }
    }

    /**
     * Non-null only after the latest code request succeeded with a body; bind refuses to submit
     * while it is null, and a failed request resets it.
     */
    private SmsCodeRes mSmsCodeRes;

    private CountdownHelper mCountdownHelper;

    /**
     * 获取验证码
     */
    private void getValidCode() {
        String mobile = mLayoutEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toast("请输入手机号码");
            return;
        }

        // An empty result from checkMobile is treated as a badly formatted number.
        if (TextUtils.isEmpty(PatternUtil.checkMobile(mobile))) {
            toast("手机号码格式不正确");
            return;
        }
        KeyboardUtils.hideKeyboard(this);
        KeyboardUtils.hideKeyboard(this);

        SmsCodeReq paramsReq = new SmsCodeReq();
        paramsReq.setMobile(mobile);
        ServiceFactory.getInstance().getRxCommonHttp().getSmsCode(paramsReq,
                new ProgressSubscriber<SmsCodeRes>(smsCodeRes -> {
                    mSmsCodeRes = smsCodeRes;
                    // A successful call with no body starts no countdown, so the user can request
                    // again and bind stays blocked.
                    if (mSmsCodeRes == null) {
                        return;
                    }
                    // The countdown runs on the code button itself with a count of 60; the helper
                    // is kept in a field so onDestroy can stop it.
                    mCountdownHelper = new CountdownHelper(60, mLayoutTvValid, mLayoutTvValid);
                    mCountdownHelper.startTimer();
                }, message -> {
                    mSmsCodeRes = null;
                    // Enabling the button again lets the user retry at once after a failed
                    // request.
                    mLayoutTvValid.setEnabled(true);
                    toast(message);
                }, mContext));
    }

    /**
     * 绑定
     */
    private void bind() {
        String mobile = mLayoutEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(PatternUtil.checkMobile(mobile))) {
            toast("手机号码格式不正确");
            return;
        }

        String code = mLayoutEtValid.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            toast("请输入验证码");
            return;
        }

        // The typed code is only checked for being non-blank; a prior successful code request is
        // also required, though nothing from its response is sent.
        if (mSmsCodeRes == null) {
            toast("请获取验证码");
            return;
        }
        KeyboardUtils.hideKeyboard(this);

        EditUserReq userReq = new EditUserReq();
        userReq.setId(bind_user_id);
        userReq.setMobile(mobile);
        userReq.setSmscode(code);
        ServiceFactory.getInstance().getRxUserHttp().editUserInfo(userReq, new ProgressSubscriber<CommonRes>(res -> {
            Intent intent = new Intent();
            intent.putExtra("Key_Params", mobile);
            setResult(ParamConfig.Bind_Mobile_Success, intent);
            finishActivity();
        }, mContext));

    }
}
