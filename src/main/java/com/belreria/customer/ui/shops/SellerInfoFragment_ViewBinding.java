/*
 * Looks up the four detail rows of SellerInfoFragment by layout id in the given root view and
 * stores them in the fragment's fields. unbind sets them back to null. findRequiredViewAsType
 * throws when a view is missing or has the wrong type, so all four ids must exist in the layout.
 */
package com.belreria.customer.ui.shops;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.belreria.customer.R;

public class SellerInfoFragment_ViewBinding implements Unbinder {
  private SellerInfoFragment target;

  @UiThread
  public SellerInfoFragment_ViewBinding(SellerInfoFragment target, View source) {
    this.target = target;

    target.mLayoutIrvLocationTel = Utils.findRequiredViewAsType(source, R.id.layout_irv_location_tel, "field 'mLayoutIrvLocationTel'", NormalTextImageRightView.class);
    target.mLayoutIrvService = Utils.findRequiredViewAsType(source, R.id.layout_irv_service, "field 'mLayoutIrvService'", NormalTextImageRightView.class);
    target.mLayoutIrvTime = Utils.findRequiredViewAsType(source, R.id.layout_irv_time, "field 'mLayoutIrvTime'", NormalTextImageRightView.class);
    target.mLayoutIrvWelcome = Utils.findRequiredViewAsType(source, R.id.layout_irv_welcome, "field 'mLayoutIrvWelcome'", NormalTextImageRightView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerInfoFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutIrvLocationTel = null;
    target.mLayoutIrvService = null;
    target.mLayoutIrvTime = null;
    target.mLayoutIrvWelcome = null;
  }
}
