/*
 * Binds LoginActivity's view fields to the views in its layout, and clears them again. The
 * one-argument constructor passes the activity window's decor view as the root to the two-argument
 * one. That constructor looks up each field by its R.id and requires the view to exist with the
 * expected type. unbind nulls every field it set and can succeed only once per binding.
 */
package com.belreria.customer.ui.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.belreria.customer.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and null afterwards, which marks the binding as released.
   */
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the window's top view, so every id in the activity's content can be found
    // beneath it. The content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredView fails when an id is missing, and the AsType variants also check the view's
    // type. The quoted field name labels that failure's message.
    target.mLayoutTvNumberLogin = Utils.findRequiredViewAsType(source, R.id.layout_tv_number_login, "field 'mLayoutTvNumberLogin'", TextView.class);
    // The two underline views are used only as plain Views, so no type check is applied to them.
    target.mLayoutTvLineNumber = Utils.findRequiredView(source, R.id.layout_tv_line_number, "field 'mLayoutTvLineNumber'");
    target.mLayoutNumberLogin = Utils.findRequiredViewAsType(source, R.id.layout_number_login, "field 'mLayoutNumberLogin'", RelativeLayout.class);
    target.mLayoutTvMobileLogin = Utils.findRequiredViewAsType(source, R.id.layout_tv_mobile_login, "field 'mLayoutTvMobileLogin'", TextView.class);
    target.mLayoutTvLineMobile = Utils.findRequiredView(source, R.id.layout_tv_line_mobile, "field 'mLayoutTvLineMobile'");
    target.mLayoutMobileLogin = Utils.findRequiredViewAsType(source, R.id.layout_mobile_login, "field 'mLayoutMobileLogin'", RelativeLayout.class);
    target.mLayoutImgNumber = Utils.findRequiredViewAsType(source, R.id.layout_img_number, "field 'mLayoutImgNumber'", ImageView.class);
    target.mLayoutEtNumber = Utils.findRequiredViewAsType(source, R.id.layout_et_number, "field 'mLayoutEtNumber'", EditText.class);
    target.mLayoutNumberInfo = Utils.findRequiredViewAsType(source, R.id.layout_number_info, "field 'mLayoutNumberInfo'", RelativeLayout.class);
    target.mLayoutImgPassword = Utils.findRequiredViewAsType(source, R.id.layout_img_password, "field 'mLayoutImgPassword'", ImageView.class);
    target.mLayoutEtPassword = Utils.findRequiredViewAsType(source, R.id.layout_et_password, "field 'mLayoutEtPassword'", EditText.class);
    target.mLayoutPasswordInfo = Utils.findRequiredViewAsType(source, R.id.layout_password_info, "field 'mLayoutPasswordInfo'", RelativeLayout.class);
    target.mLayoutImgMobile = Utils.findRequiredViewAsType(source, R.id.layout_img_mobile, "field 'mLayoutImgMobile'", ImageView.class);
    target.mLayoutEtMobile = Utils.findRequiredViewAsType(source, R.id.layout_et_mobile, "field 'mLayoutEtMobile'", EditText.class);
    target.mLayoutMobile = Utils.findRequiredViewAsType(source, R.id.layout_mobile, "field 'mLayoutMobile'", RelativeLayout.class);
    target.mLayoutImgValid = Utils.findRequiredViewAsType(source, R.id.layout_img_valid, "field 'mLayoutImgValid'", ImageView.class);
    target.mLayoutEtValid = Utils.findRequiredViewAsType(source, R.id.layout_et_valid, "field 'mLayoutEtValid'", EditText.class);
    target.mLayoutTvValid = Utils.findRequiredViewAsType(source, R.id.layout_tv_valid, "field 'mLayoutTvValid'", RoundTextView.class);
    target.mLayoutValid = Utils.findRequiredViewAsType(source, R.id.layout_valid, "field 'mLayoutValid'", RelativeLayout.class);
    target.mLayoutTvLogin = Utils.findRequiredViewAsType(source, R.id.layout_tv_login, "field 'mLayoutTvLogin'", RoundTextView.class);
    target.mLayoutTvRegister = Utils.findRequiredViewAsType(source, R.id.layout_tv_register, "field 'mLayoutTvRegister'", TextView.class);
    target.mLayoutQq = Utils.findRequiredViewAsType(source, R.id.layout_qq, "field 'mLayoutQq'", LinearLayout.class);
    target.mLayoutWeixin = Utils.findRequiredViewAsType(source, R.id.layout_weixin, "field 'mLayoutWeixin'", LinearLayout.class);
    target.mLayoutAlipay = Utils.findRequiredViewAsType(source, R.id.layout_alipay, "field 'mLayoutAlipay'", LinearLayout.class);
    target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", ScrollView.class);
    target.mLayoutTvLink = Utils.findRequiredViewAsType(source, R.id.layout_tv_link, "field 'mLayoutTvLink'", TextView.class);
    target.mLayoutTvForgetpwd = Utils.findRequiredViewAsType(source, R.id.layout_tv_forgetpwd, "field 'mLayoutTvForgetpwd'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    // Dropping these references lets the views go with the layout. The activity must not use these
    // fields after unbind.
    target.mLayoutTvNumberLogin = null;
    target.mLayoutTvLineNumber = null;
    target.mLayoutNumberLogin = null;
    target.mLayoutTvMobileLogin = null;
    target.mLayoutTvLineMobile = null;
    target.mLayoutMobileLogin = null;
    target.mLayoutImgNumber = null;
    target.mLayoutEtNumber = null;
    target.mLayoutNumberInfo = null;
    target.mLayoutImgPassword = null;
    target.mLayoutEtPassword = null;
    target.mLayoutPasswordInfo = null;
    target.mLayoutImgMobile = null;
    target.mLayoutEtMobile = null;
    target.mLayoutMobile = null;
    target.mLayoutImgValid = null;
    target.mLayoutEtValid = null;
    target.mLayoutTvValid = null;
    target.mLayoutValid = null;
    target.mLayoutTvLogin = null;
    target.mLayoutTvRegister = null;
    target.mLayoutQq = null;
    target.mLayoutWeixin = null;
    target.mLayoutAlipay = null;
    target.mLayoutScrollView = null;
    target.mLayoutTvLink = null;
    target.mLayoutTvForgetpwd = null;
  }
}
