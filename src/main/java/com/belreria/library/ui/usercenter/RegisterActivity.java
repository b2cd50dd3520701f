/*
 * Registration screen that collects a mobile number, password and SMS code, requests the code, and
 * submits all three with a user role taken from the launch bundle. showActivity packs the role
 * under "Key_Params" inside "Key_Bundle" and starts the page for a result, and initPageView reads
 * the role back. Requesting a code stores the response in mSmsCodeRes and starts a countdown on
 * the code button. register refuses to send anything until that response is present. The link
 * button fetches an article once and reuses it on later taps.
 */
package com.belreria.library.ui.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.belreria.library.model.UserRole;
import com.belreria.library.model.common.IDParamsReq;
import com.belreria.library.model.common.WebViewParams;
import com.belreria.library.model.usercenter.RegisterReq;
import com.belreria.library.model.usercenter.SmsCodeReq;
import com.belreria.library.model.usercenter.SmsCodeRes;
import com.belreria.library.ui.WebViewActivity;
import com.belreria.library.ui.common.BaseActivity;
import com.belreria.library.utils.helper.CountdownHelper;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity
{
  EditText mLayoutEtMobile;
  EditText mLayoutEtPassword;
  EditText mLayoutEtValid;
  ImageView mLayoutImgMobile;
  ImageView mLayoutImgPassword;
  ImageView mLayoutImgValid;
  RelativeLayout mLayoutMobile;
  RelativeLayout mLayoutPasswordInfo;
  TextView mLayoutTvLink;
  RoundTextView mLayoutTvRegister;
  RoundTextView mLayoutTvValid;
  RelativeLayout mLayoutValid;

  /* 用户类型 */
  private int mUserRoleId = UserRole.Customer.getType();

  /**
   * A new helper is created for each successful code request, and onDestroy stops the current one.
   */
  private CountdownHelper mCountdownHelper;

  /**
   * Last successful SMS-code response. It is null until a code is requested and is reset to null
   * when a request fails, which makes register stop with a toast.
   */
  private SmsCodeRes mSmsCodeRes;
  /**
   * Only a successful load sets this, so if a load fails the next tap requests the article again.
   */
  private ArticleRes mArticleRes;

  /**
   * 显示Activity
   *
   * @param context
   * @param userRole
   */
  public static void showActivity(Activity context, UserRole userRole) {
    Bundle bundle = new Bundle();
    bundle.putInt("Key_Params", userRole.getType());

    AGActivity.showActivityForResult(context, RegisterActivity.class, 1,
        "Key_Bundle", bundle);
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

  @Override
  protected int initPageLayoutID() {
    return R.layout.activity_register;
  }

  @Override
  protected void initPageView() {
    // Both this read and the field initializer default to the customer role, so a launch without
    // "Key_Params" registers a customer.
    mUserRoleId = BundleHelper.getBundleInt(getIntent(), "Key_Params",
        UserRole.Customer.getType());
  }

  @Override
  protected void initPageViewListener() {
    mLayoutTvValid.setOnClickListener(mDoubleClickListener);
    mLayoutTvRegister.setOnClickListener(mDoubleClickListener);
    mLayoutTvLink.setOnClickListener(mDoubleClickListener);
  }

  @Override
  protected void setOnDoubleClickListener(View v) {
    super.setOnDoubleClickListener(v);
    int id = v.getId();
    if (id == R.id.layout_tv_valid) {
      getValidCode();
    } else if (id == R.id.layout_tv_register) {
      register();
    } else if (id == R.id.layout_tv_link) {
      link();
    }
  }

  /**
   * 获取验证码
   */
  private void getValidCode() {
    String mobile = mLayoutEtMobile.getText().toString().trim();
    if (TextUtils.isEmpty(mobile)) {
      toast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
      return;
    }
    // A null or empty result from checkMobile is treated as an invalid number format.
    if (TextUtils.isEmpty(PatternUtil.checkMobile(mobile))) {
      toast("\u624b\u673a\u53f7\u7801\u683c\u5f0f\u4e0d\u6b63\u786e");
      return;
    }

    KeyboardUtils.hideKeyboard(this);

    SmsCodeReq smsCodeReq = new SmsCodeReq();
    smsCodeReq.setMobile(mobile);
    ServiceFactory.getInstance().getRxCommonHttp().getSmsCode(smsCodeReq, new ProgressSubscriber<>(


        smsCodeRes -> {
          mSmsCodeRes = smsCodeRes;
          // A null response starts no countdown and leaves mSmsCodeRes null, so register still
          // asks for a code.
          if (mSmsCodeRes == null) {
            return;
          }
          // Each successful request builds a new countdown from 60 on the code button.
          mCountdownHelper = new CountdownHelper(60, mLayoutTvValid, mLayoutTvValid);
          mCountdownHelper.startTimer();
        },


        message -> {
          mSmsCodeRes = null;
          // Re-enables the code button after a failed request so that it can be tapped again.
          mLayoutTvValid.setEnabled(true);
          toast(message);
        },


        mContext
    ));
  }

  /**
   * 注册
   */
  private void register() {
    String mobile = mLayoutEtMobile.getText().toString().trim();
    if (TextUtils.isEmpty(mobile)) {
      toast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
      return;
    }
    if (TextUtils.isEmpty(PatternUtil.checkMobile(mobile))) {
      toast("\u624b\u673a\u53f7\u7801\u683c\u5f0f\u4e0d\u6b63\u786e");
      return;
    }
    String password = mLayoutEtPassword.getText().toString().trim();
    if (TextUtils.isEmpty(password)) {
      toast("\u8bf7\u8f93\u5165\u5bc6\u7801");
      return;
    }

    String code = mLayoutEtValid.getText().toString().trim();
    if (TextUtils.isEmpty(code)) {
      toast("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
      return;
    }

    // A code typed by hand is not sent unless a code request on this page has succeeded.
    if (mSmsCodeRes == null) {
      toast("\u8bf7\u83b7\u53d6\u9a8c\u8bc1\u7801");
      return;
    }

    KeyboardUtils.hideKeyboard(this);

    RegisterReq registerReq = new RegisterReq();
    registerReq.setMobile(mobile);
    registerReq.setSmscode(code);
    registerReq.setPassword(password);
    // The role id is sent as a string. For example, a role type of 1 is sent as "1".
    registerReq.setRole_id(String.valueOf(mUserRoleId));

    ServiceFactory.getInstance().getRxUserHttp().register(registerReq, new ProgressSubscriber<>(


        registerRes -> backActivity(),


        mContext
    ));
  }

  /**
   * 显示链接对应的文章
   */
  private void link() {
    final WebViewParams webViewParams = new WebViewParams();
    if (mArticleRes == null) {
      IDParamsReq idParamsReq = new IDParamsReq();
      // A fixed article id "129" is requested for the link.
      idParamsReq.setId("129");
      ServiceFactory.getInstance().getRxCommonHttp().getArticleInfo(idParamsReq, new ProgressSubscriber<>(


          articleRes -> {
            mArticleRes = articleRes;
            webViewParams.title = mArticleRes.getTitle();
            webViewParams.html = mArticleRes.getContent();
            WebViewActivity.showActivity(this, webViewParams);
          },


          mContext
      ));
      return;
    }
    // Once the article is cached, later taps open it without a network call.
    webViewParams.title = mArticleRes.getTitle();
    webViewParams.html = mArticleRes.getContent();
    WebViewActivity.showActivity(this, webViewParams);
  }
}
