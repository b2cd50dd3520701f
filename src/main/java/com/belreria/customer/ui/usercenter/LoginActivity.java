/*
 * Login screen with two modes, account plus password or phone plus SMS code, and a WeChat login.
 * Tapping a mode tab swaps which input rows are visible, and the single login button picks the
 * mode by checking which rows are showing. Every successful path ends in loginSuccess, which saves
 * the user id as the token and the user info in DataHelper, then fetches the app page config,
 * posts a LoginSuccessEvent and closes the page. A WeChat user without a mobile number is held in
 * mWaitBindUserInfo while a bind-mobile page opens, and that page's result finishes the login.
 * Pressing back posts a LoginFailEvent instead.
 */
package com.belreria.customer.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.ag.common.other.KeyboardUtils;
import com.ag.common.pattern.PatternUtil;
import com.ag.common.ui.AGViewUtil;
import com.ag.controls.common.dialog.AGProgressDialog;
import com.ag.http.subscribers.ProgressSubscriber;
import com.ag.share.tplogin.AGThirdLogin;
import com.flyco.roundview.RoundTextView;
import com.belreria.customer.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.AppPageRes;
import com.belreria.library.model.ArticleRes;
import com.belreria.library.model.UserRole;
import com.belreria.library.model.common.IDParamsReq;
import com.belreria.library.model.common.WebViewParams;
import com.belreria.library.model.event.LoginEvent;
import com.belreria.library.model.usercenter.MobileLoginReq;
import com.belreria.library.model.usercenter.SmsCodeReq;
import com.belreria.library.model.usercenter.SmsCodeRes;
import com.belreria.library.model.usercenter.UserInfoRes;
import com.belreria.library.model.usercenter.UserLoginReq;
import com.belreria.library.model.usercenter.WechatLoginReq;
import com.belreria.library.ui.WebViewActivity;
import com.belreria.library.ui.common.BaseActivity;
import com.belreria.library.ui.usercenter.BindMobileActivity;
import com.belreria.library.ui.usercenter.ForgetPwdActivity;
import com.belreria.library.ui.usercenter.RegisterActivity;
import com.belreria.library.utils.ParamConfig;
import com.belreria.library.utils.helper.CountdownHelper;
import com.belreria.library.utils.helper.DataHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 登陆
 */
public class LoginActivity extends BaseActivity {

  /**
   * Holds the WeChat login response while the bind-mobile page is open, and onActivityResult reads
   * it back to finish the login. It stays null on the other login paths, so a bind result then
   * does nothing.
   */
  UserInfoRes mWaitBindUserInfo;

  /**
   * Cached agreement article: the first tap on the link fetches it, and later taps reuse it
   * without a request.
   */
  private ArticleRes mArticleRes;

  /**
   * Set by a successful code request and cleared on failure. mobileLogin refuses to submit while
   * it is null, so a code must have been requested on this page first.
   */
  private SmsCodeRes mSmsCodeRes;
  /**
   * Kept so that onDestroy can stop a countdown that is still running.
   */
  private CountdownHelper mCountdownHelper;
  protected AppPageRes mAppPageRes;

  @Override
  protected int initPageLayoutID() {
    return R.layout.activity_login;
  }

  @Override
  protected void initPageView() {
    AGViewUtil.disableAutoScrollToBottom(mLayoutScrollView);
  }

  @Override
  protected void initPageViewListener() {
    // Each tappable view gets the same mDoubleClickListener, and setOnDoubleClickListener below
    // dispatches on the tapped view's id.
    mLayoutNumberLogin.setOnClickListener(mDoubleClickListener);
    mLayoutMobileLogin.setOnClickListener(mDoubleClickListener);
    mLayoutTvValid.setOnClickListener(mDoubleClickListener);
    mLayoutTvLogin.setOnClickListener(mDoubleClickListener);
    mLayoutQq.setOnClickListener(mDoubleClickListener);
    mLayoutWeixin.setOnClickListener(mDoubleClickListener);
    mLayoutAlipay.setOnClickListener(mDoubleClickListener);
    mLayoutTvLink.setOnClickListener(mDoubleClickListener);
    mLayoutTvRegister.setOnClickListener(mDoubleClickListener);
    mLayoutTvForgetpwd.setOnClickListener(mDoubleClickListener);
  }

  @Override
  protected void process(Bundle savedInstanceState) {
    // Prefills the account form with the request that numberLogin saved after its last successful
    // login. With nothing saved, the fields stay as laid out.
    UserLoginReq loginReq = DataHelper.getInstance().getLoginReq();
    if (loginReq != null) {
      mLayoutEtNumber.setText(loginReq.getMobile());
      mLayoutEtPassword.setText(loginReq.getPassword());
    }
  }

  @Override
  protected void onDestroy() {
    // A countdown still running when the page closes is stopped with it.
    if (mCountdownHelper != null) mCountdownHelper.stopTimer();
    super.onDestroy();
  }

  @Override
  protected void setOnDoubleClickListener(View view) {
    super.setOnDoubleClickListener(view);
    int id = view.getId();
    if (id == R.id.layout_number_login) {
      numberLoginView();
    } else if (id == R.id.layout_mobile_login) {
      mobileLoginView();
    } else if (id == R.id.layout_tv_valid) {
      getValidCode();
    } else if (id == R.id.layout_tv_login) {
      login();
    } else if (id == R.id.layout_qq) {
      // QQ登陆未启用
    } else if (id == R.id.layout_weixin) {
      loginWeixin();
    } else if (id == R.id.layout_alipay) {
      // 支付宝登陆未启用
    } else if (id == R.id.layout_tv_link) {
      link();
    } else if (id == R.id.layout_tv_register) {
      RegisterActivity.showActivity(this, UserRole.Customer);
    } else if (id == R.id.layout_tv_forgetpwd) {
      launchActivity(ForgetPwdActivity.class, 2);
    }
  }

  /**
   * @方法描述 显示账号登陆界面
   **/
  private void numberLoginView() {
    // A visible account row means this mode is already active, so a repeat tap returns early.
    // login() relies on this same visibility to choose the mode.
    if (mLayoutNumberInfo.getVisibility() == View.VISIBLE)
      return;
    mLayoutMobile.setVisibility(View.GONE);
    mLayoutValid.setVisibility(View.GONE);
    mLayoutNumberInfo.setVisibility(View.VISIBLE);
    mLayoutPasswordInfo.setVisibility(View.VISIBLE);

    mLayoutTvNumberLogin.setTextColor(getResources().getColor(R.color.color_main_theme));
    mLayoutTvLineNumber.setVisibility(View.VISIBLE);
    mLayoutTvMobileLogin.setTextColor(getResources().getColor(R.color.color_font_dark_gray));
    mLayoutTvLineMobile.setVisibility(View.GONE);

    mLayoutTvForgetpwd.setVisibility(View.VISIBLE);
  }

  /**
   * @方法描述 显示手机号登陆
   **/
  private void mobileLoginView() {
    // Mirrors numberLoginView: a visible mobile row means this mode is already shown. The
    // forgot-password link is hidden in this mode.
    if (mLayoutMobile.getVisibility() == View.VISIBLE)
      return;

    mLayoutMobile.setVisibility(View.VISIBLE);
    mLayoutValid.setVisibility(View.VISIBLE);
    mLayoutNumberInfo.setVisibility(View.GONE);
    mLayoutPasswordInfo.setVisibility(View.GONE);

    mLayoutTvNumberLogin.setTextColor(getResources().getColor(R.color.color_font_dark_gray));
    mLayoutTvLineNumber.setVisibility(View.GONE);
    mLayoutTvMobileLogin.setTextColor(getResources().getColor(R.color.color_main_theme));
    mLayoutTvLineMobile.setVisibility(View.VISIBLE);

    mLayoutTvForgetpwd.setVisibility(View.GONE);
  }

  /**
   * @方法描述 获取验证码
   **/
  private void getValidCode() {
    String mobile = mLayoutEtMobile.getText().toString().trim();
    if (TextUtils.isEmpty(mobile)) {
      toast("请输入手机号码");
      return;
    } else {
      //验证手机号
      String phoneReg = PatternUtil.checkMobile(mobile);
      // An empty result from checkMobile counts as a malformed number and stops the code request
      // before it is sent.
      if (TextUtils.isEmpty(phoneReg)) {
        toast("手机号码格式不正确");
        return;
      }
    }
    KeyboardUtils.hideKeyboard(this);
    //获取验证码
    SmsCodeReq req = new SmsCodeReq();
    req.setMobile(mobile);
    // On success the response is kept as proof that a code was sent, and a countdown of 60 starts
    // on the send button. On failure the proof is cleared, the button is re-enabled and the server
    // message is shown.
    ServiceFactory.getInstance().getRxCommonHttp().getSmsCode(req,
        new ProgressSubscriber<SmsCodeRes>(res -> {
          mSmsCodeRes = res;
          // A null response leaves mSmsCodeRes null, so mobileLogin still asks for a code request
          // and no countdown starts.
          if (mSmsCodeRes == null)
            return;
          //倒计时
          mCountdownHelper = new CountdownHelper(60, mLayoutTvValid, mLayoutTvValid);
          mCountdownHelper.startTimer();
        }, value -> {
          mSmsCodeRes = null;
          mLayoutTvValid.setEnabled(true);
          toast(value);
        }, mContext));
  }

  /**
   * @方法描述 登陆
   **/
  private void login() {
    //判断登陆方式
    if (mLayoutNumberInfo.getVisibility() == View.VISIBLE) {
      //账号登陆
      numberLogin();
    } else {
      //手机号登陆
      mobileLogin();
    }
  }

  /**
   * @方法描述 账号登陆
   **/
  private void numberLogin() {
    String mobile = mLayoutEtNumber.getText().toString().trim();
    if (TextUtils.isEmpty(mobile)) {
      toast("请输入账号");
      return;
    }
    String password = mLayoutEtPassword.getText().toString().trim();
    if (TextUtils.isEmpty(password)) {
      toast("请输入密码");
      return;
    }
    KeyboardUtils.hideKeyboard(this);
    UserLoginReq req = new UserLoginReq();
    req.setMobile(mobile);
    req.setPassword(password);
    // The request is saved only after the server accepts it, so process() prefills only
    // credentials that worked.
    ServiceFactory.getInstance().getRxUserHttp().userLogin(req, new ProgressSubscriber<UserInfoRes>(
        res -> {
          DataHelper.getInstance().setLoginReq(req);
          loginSuccess(res);
        }, mContext));
  }

  /**
   * @方法描述 手机号登陆
   **/
  private void mobileLogin() {
    String mobile = mLayoutEtMobile.getText().toString().trim();
    if (TextUtils.isEmpty(mobile)) {
      toast("请输入手机号码");
      return;
    } else {
      //验证手机号
      String phoneReg = PatternUtil.checkMobile(mobile);
      if (TextUtils.isEmpty(phoneReg)) {
        toast("手机号码格式不正确");
        return;
      }
    }
    String smsCode = mLayoutEtValid.getText().toString().trim();
    if (TextUtils.isEmpty(smsCode)) {
      toast("请输入验证码");
      return;
    } else {
      // A typed code is not enough: a successful getValidCode on this page is also required. The
      // typed code is not compared with the response here.
      if (mSmsCodeRes == null) {
        toast("请获取验证码");
        return;
      }
    }
    KeyboardUtils.hideKeyboard(this);
    MobileLoginReq req = new MobileLoginReq();
    req.setMobile(mobile);
    req.setSmscode(smsCode);
    ServiceFactory.getInstance().getRxUserHttp().mobileLogin(req, new ProgressSubscriber<UserInfoRes>(
        res -> loginSuccess(res), mContext));
  }

  /**
   * @方法描述 登陆成功
   **/
  private void loginSuccess(UserInfoRes res) {
    // The numeric user id is stored as a string token, so id 42 becomes "42".
    DataHelper.getInstance().setToken(String.valueOf(res.getId()));
    DataHelper.getInstance().setUserInfoRes(res);
    toMainActivity();
  }

  /**
   * @方法描述 进入主页
   **/
  private void toMainActivity() {
    // Login counts as complete only after this call succeeds. Then the client pages are stored if
    // the response is non-null, the success event is posted and the page closes. On failure only a
    // toast is shown and the page stays open, even though the user info is already saved.
    ServiceFactory.getInstance().getRxCommonHttp().getAppPages(
        new ProgressSubscriber<AppPageRes>(res -> {
          mAppPageRes = res;
          if (mAppPageRes != null) {
            DataHelper.getInstance().setAppPages(mAppPageRes.getClient());
          }
          EventBus.getDefault().post(new LoginEvent.LoginSuccessEvent());
          finishActivity();
        }, msg -> {
          toast(msg);
        }, mContext));
  }


  /**
   * @方法描述 QQ登陆
   **/
  private void loginQQ() {
    // On a successful QQ authorization, this reads the QQ platform from ShareSDK and queries its
    // unionid. Failures are ignored.
    AGThirdLogin.getInstance().tpLogin(mContext, QQ.NAME, new AGThirdLogin.IAGTPLogin() {
      @Override
      public void onLoginSuccess(AGThirdLogin.tpLoginParams params) {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        getQQUnionid(qq);
      }

      @Override
      public void onLoginFail(int errCode, String errMsg) {
      }
    });
  }

  /**
   * @方法描述 微信登陆
   **/
  private void loginWeixin() {
    // The WeChat profile is copied into a request and handed to mHandler as message 1 instead of
    // being submitted here, so wechatLogin runs on the handler's looper thread.
    AGThirdLogin.getInstance().tpLogin(mContext, Wechat.NAME, new AGThirdLogin.IAGTPLogin() {
      @Override
      public void onLoginSuccess(AGThirdLogin.tpLoginParams params) {

        KeyboardUtils.hideKeyboard(LoginActivity.this);
        WechatLoginReq req = new WechatLoginReq();
        req.setUid(params.getUnionid());
        req.setHeadimg(params.getHeadimgurl());
        req.setNickname(params.getNickname());
        req.setSex(params.getSex());

        Message msg = new Message();
        msg.what = 1;
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", req);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
      }

      @Override
      public void onLoginFail(int errCode, String errMsg) {
        // Error code 0 shows the WeChat-not-installed toast and 2 shows the platform's own
        // message. Any other code is silent.
        if (errCode == 0) {
          toast("尚未安装微信");
        } else if (errCode == 2) {
          toast(errMsg);
        }
      }
    });
  }

  /**
   * Built without an explicit Looper while the activity is constructed, so it delivers on that
   * thread's looper. It handles only what == 1 with a request stored under "Key_Object".
   */
  Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 1) {
        if (msg.getData() != null) {
          WechatLoginReq req = msg.getData().getParcelable("Key_Object");
          wechatLogin(req);
        }
      }
    }
  };

  /**
   * @方法描述 微信登陆
   **/
  private void wechatLogin(WechatLoginReq req) {
    // The role is set to Customer's type number, in string form, before every WeChat login.
    req.setRole_id("" + UserRole.Customer.getType());
    ServiceFactory.getInstance().getRxUserHttp().wechatLogin(req,
        new ProgressSubscriber<UserInfoRes>(res -> {
          if (res == null)
            return;
          //新用户 ,跳转绑定手机号码
          if (TextUtils.isEmpty(res.getMobile())) {
            mWaitBindUserInfo = res;
            BindMobileActivity.showActivity(this, "" + mWaitBindUserInfo.getId(), 1);
          } else {
            loginSuccess(res);
          }
        }, mContext, new AGProgressDialog(mContext, "微信登录中...")));
  }

  /**
   * @方法描述 qqunionid
   **/
  private void getQQUnionid(Platform qq) {
    // Builds a GET that carries the stored QQ access token and asks for the unionid. The response
    // body is only logged, and nothing is stored.
    String getTokeUrl = "https://graph.qq.com/oauth2.0/me?access_token=" +
        qq.getDb().getToken() + "&unionid=1";
    OkHttpClient client = new OkHttpClient();
    Request request = new Request.Builder().url(getTokeUrl).method("GET", null).build();
    okhttp3.Call call = client.newCall(request);
    call.enqueue(new okhttp3.Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        Log.d("", new String(response.body().bytes()));
      }
    });
  }


  /**
   * @方法描述 支付宝登陆
   **/
  private void loginAlipay() {

  }

  /**
   * @方法描述 查看用户协议
   **/
  private void link() {
    //服务协议
    WebViewParams viewParams = new WebViewParams();
    // The first tap fetches the article, caches it and opens its title and HTML in a web view.
    // Later taps open the cached copy.
    if (mArticleRes == null) {
      IDParamsReq req = new IDParamsReq();
      req.setId("129");
      ServiceFactory.getInstance().getRxCommonHttp().getArticleInfo(req,
          new ProgressSubscriber<ArticleRes>(
              articleRes -> {
                mArticleRes = articleRes;
                viewParams.title = mArticleRes.getTitle();
                viewParams.html = mArticleRes.getContent();
                WebViewActivity.showActivity(this, viewParams);
              }, mContext));
    } else {
      viewParams.title = mArticleRes.getTitle();
      viewParams.html = mArticleRes.getContent();
      WebViewActivity.showActivity(this, viewParams);
    }
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the bind-success result code is acted on. The bound number comes back under
    // "Key_Params" and completes the pending WeChat login through loginSuccess.
    if (resultCode == ParamConfig.Bind_Mobile_Success) {
      if (data != null) {
        String mobile = data.getStringExtra("Key_Params");
        if (mWaitBindUserInfo != null) {
          mWaitBindUserInfo.setMobile(mobile);
          loginSuccess(mWaitBindUserInfo);
        }
      }
    }
  }

  @Override
  public void onBackListener() {
    super.onBackListener();
    //发送登陆失败消息
    EventBus.getDefault().post(new LoginEvent.LoginFailEvent());
  }

  /**
   * These view fields are assigned by LoginActivity_ViewBinding and nulled by its unbind, which is
   * why they are package-visible rather than private.
   */
  TextView mLayoutTvNumberLogin;
  View mLayoutTvLineNumber;
  RelativeLayout mLayoutNumberLogin;
  TextView mLayoutTvMobileLogin;
  View mLayoutTvLineMobile;
  RelativeLayout mLayoutMobileLogin;
  ImageView mLayoutImgNumber;
  EditText mLayoutEtNumber;
  RelativeLayout mLayoutNumberInfo;
  ImageView mLayoutImgPassword;
  EditText mLayoutEtPassword;
  RelativeLayout mLayoutPasswordInfo;
  ImageView mLayoutImgMobile;
  EditText mLayoutEtMobile;
  RelativeLayout mLayoutMobile;
  ImageView mLayoutImgValid;
  EditText mLayoutEtValid;
  RoundTextView mLayoutTvValid;
  RelativeLayout mLayoutValid;
  RoundTextView mLayoutTvLogin;
  TextView mLayoutTvRegister;
  LinearLayout mLayoutQq;
  LinearLayout mLayoutWeixin;
  LinearLayout mLayoutAlipay;
  ScrollView mLayoutScrollView;
  TextView mLayoutTvLink;
  TextView mLayoutTvForgetpwd;
}
