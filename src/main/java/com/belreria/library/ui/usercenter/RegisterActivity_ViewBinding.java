/*
 * Looks up the twelve views of RegisterActivity's layout by id, stores them in the activity's
 * package-private fields, and nulls them all in unbind. The one-argument constructor uses the
 * activity window's decor view as the search root, so it must run after the content view is set.
 * unbind clears target first and throws IllegalStateException on a second call.
 */
package com.belreria.library.ui.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.belreria.library.R;

public class RegisterActivity_ViewBinding implements Unbinder
{
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or the view has another type. The order of the lookups
   * does not matter, because each one writes only its own field.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target, View source)
  {
    this.target = target;

    target.mLayoutImgMobile = Utils.findRequiredViewAsType(source, R.id.layout_img_mobile, "field 'mLayoutImgMobile'", ImageView.class);
    target.mLayoutEtMobile = Utils.findRequiredViewAsType(source, R.id.layout_et_mobile, "field 'mLayoutEtMobile'", EditText.class);
    target.mLayoutMobile = Utils.findRequiredViewAsType(source, R.id.layout_mobile, "field 'mLayoutMobile'", RelativeLayout.class);
    target.mLayoutImgPassword = Utils.findRequiredViewAsType(source, R.id.layout_img_password, "field 'mLayoutImgPassword'", ImageView.class);
    target.mLayoutEtPassword = Utils.findRequiredViewAsType(source, R.id.layout_et_password, "field 'mLayoutEtPassword'", EditText.class);
    target.mLayoutPasswordInfo = Utils.findRequiredViewAsType(source, R.id.layout_password_info, "field 'mLayoutPasswordInfo'", RelativeLayout.class);
    target.mLayoutImgValid = Utils.findRequiredViewAsType(source, R.id.layout_img_valid, "field 'mLayoutImgValid'", ImageView.class);
    target.mLayoutEtValid = Utils.findRequiredViewAsType(source, R.id.layout_et_valid, "field 'mLayoutEtValid'", EditText.class);
    target.mLayoutTvValid = Utils.findRequiredViewAsType(source, R.id.layout_tv_valid, "field 'mLayoutTvValid'", RoundTextView.class);
    target.mLayoutValid = Utils.findRequiredViewAsType(source, R.id.layout_valid, "field 'mLayoutValid'", RelativeLayout.class);
    target.mLayoutTvRegister = Utils.findRequiredViewAsType(source, R.id.layout_tv_register, "field 'mLayoutTvRegister'", RoundTextView.class);
    target.mLayoutTvLink = Utils.findRequiredViewAsType(source, R.id.layout_tv_link, "field 'mLayoutTvLink'", TextView.class);
  }

  @Override
  public void unbind()
  {
    RegisterActivity target = this.target;
    if(target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so any later unbind throws instead of touching an
    // activity that was already released.
    this.target = null;

    // Nulling every field drops the activity's references to its views, so they are not kept after
    // the page is torn down.
    target.mLayoutImgMobile = null;
    target.mLayoutEtMobile = null;
    target.mLayoutMobile = null;
    target.mLayoutImgPassword = null;
    target.mLayoutEtPassword = null;
    target.mLayoutPasswordInfo = null;
    target.mLayoutImgValid = null;
    target.mLayoutEtValid = null;
    target.mLayoutTvValid = null;
    target.mLayoutValid = null;
    target.mLayoutTvRegister = null;
    target.mLayoutTvLink = null;
  }
}
