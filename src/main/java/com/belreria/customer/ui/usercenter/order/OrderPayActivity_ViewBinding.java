/*
 * Binds five views of an OrderPayActivity, the total text, three payment checkboxes and the pay
 * button, from a view tree into the activity's fields, and clears them later. The one-argument
 * constructor uses the activity window's decor view as the source. The two-argument constructor
 * looks up each view by resource id and casts it to its field's type. A missing view makes the
 * lookup fail. unbind may run only once: it drops the held activity and nulls each field.
 */
package com.belreria.customer.ui.usercenter.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalCheckboxView;
import com.flyco.roundview.RoundTextView;
import com.belreria.customer.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderPayActivity_ViewBinding(OrderPayActivity target, View source) {
    this.target = target;

    target.mLayoutTvTotal = Utils.findRequiredViewAsType(source, R.id.layout_tv_total, "field 'mLayoutTvTotal'", TextView.class);
    target.mLayoutIrvBalance = Utils.findRequiredViewAsType(source, R.id.layout_irv_balance, "field 'mLayoutIrvBalance'", NormalCheckboxView.class);
    target.mLayoutIrvWechat = Utils.findRequiredViewAsType(source, R.id.layout_irv_wechat, "field 'mLayoutIrvWechat'", NormalCheckboxView.class);
    target.mLayoutIrvAlipay = Utils.findRequiredViewAsType(source, R.id.layout_irv_alipay, "field 'mLayoutIrvAlipay'", NormalCheckboxView.class);
    target.mLayoutTvPay = Utils.findRequiredViewAsType(source, R.id.layout_tv_pay, "field 'mLayoutTvPay'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    OrderPayActivity target = this.target;
    // Clearing target right after this check makes a second unbind throw here, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTvTotal = null;
    target.mLayoutIrvBalance = null;
    target.mLayoutIrvWechat = null;
    target.mLayoutIrvAlipay = null;
    target.mLayoutTvPay = null;
  }
}
