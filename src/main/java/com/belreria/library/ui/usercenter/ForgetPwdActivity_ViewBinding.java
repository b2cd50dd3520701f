/*
 * Fills the eleven view fields of a ForgetPwdActivity: the mobile, code and two password rows with
 * their inputs, the code image, and the two buttons. Both constructors end in the two-argument
 * one, which looks up each view by resource ID under the given root. Unbind drops the target and
 * nulls every field so that the activity no longer holds its views. Unbind can run only once, and
 * a repeated call throws IllegalStateException.
 */
package com.belreria.library.ui.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.belreria.library.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Unbind clears this, so a null value marks bindings that have already been released.
   */
  private ForgetPwdActivity target;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Without an explicit root, the lookup searches the window's decor view, which covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error that is raised when a required view is missing or
    // has another type.
    target.mLayoutEtMobile = Utils.findRequiredViewAsType(source, R.id.layout_et_mobile, "field 'mLayoutEtMobile'", EditText.class);
    target.mLayoutMobile = Utils.findRequiredViewAsType(source, R.id.layout_mobile, "field 'mLayoutMobile'", LinearLayout.class);
    target.mLayoutImgValid = Utils.findRequiredViewAsType(source, R.id.layout_img_valid, "field 'mLayoutImgValid'", ImageView.class);
    target.mLayoutEtValid = Utils.findRequiredViewAsType(source, R.id.layout_et_valid, "field 'mLayoutEtValid'", EditText.class);
    target.mLayoutTvValid = Utils.findRequiredViewAsType(source, R.id.layout_tv_valid, "field 'mLayoutTvValid'", RoundTextView.class);
    target.mLayoutValid = Utils.findRequiredViewAsType(source, R.id.layout_valid, "field 'mLayoutValid'", RelativeLayout.class);
    target.mLayoutEtPwd = Utils.findRequiredViewAsType(source, R.id.layout_et_pwd, "field 'mLayoutEtPwd'", EditText.class);
    target.mLayoutPwd = Utils.findRequiredViewAsType(source, R.id.layout_pwd, "field 'mLayoutPwd'", LinearLayout.class);
    target.mLayoutEtPwd2 = Utils.findRequiredViewAsType(source, R.id.layout_et_pwd2, "field 'mLayoutEtPwd2'", EditText.class);
    target.mLayoutPwd2 = Utils.findRequiredViewAsType(source, R.id.layout_pwd2, "field 'mLayoutPwd2'", LinearLayout.class);
    target.mLayoutTvNext = Utils.findRequiredViewAsType(source, R.id.layout_tv_next, "field 'mLayoutTvNext'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared first, so any later unbind fails the null check above.
    this.target = null;

    target.mLayoutEtMobile = null;
    target.mLayoutMobile = null;
    target.mLayoutImgValid = null;
    target.mLayoutEtValid = null;
    target.mLayoutTvValid = null;
    target.mLayoutValid = null;
    target.mLayoutEtPwd = null;
    target.mLayoutPwd = null;
    target.mLayoutEtPwd2 = null;
    target.mLayoutPwd2 = null;
    target.mLayoutTvNext = null;
  }
}
