/*
 * Links the seven view fields of InviteGiftActivity to views found by id. The one-argument
 * constructor searches the activity window's decor view, and the two-argument constructor searches
 * a given root view. Each lookup throws if the id is missing or the view is of another type.
 * unbind nulls every field, so the activity no longer holds those views, and it rejects a second
 * call.
 */
package com.belreria.customer.ui.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.belreria.customer.R;

public class InviteGiftActivity_ViewBinding implements Unbinder {
  private InviteGiftActivity target;

  public InviteGiftActivity_ViewBinding(InviteGiftActivity target) {
    // Needs the activity's content to be set already, since lookups run immediately.
    this(target, target.getWindow().getDecorView());
  }

  public InviteGiftActivity_ViewBinding(InviteGiftActivity target, View source) {
    this.target = target;

    // RoundTextView, ScrollView, ImageView and TextView types must match the layout or binding
    // throws.
    target.mLayoutImgTop = Utils.findRequiredViewAsType(source, R.id.layout_img_top, "field 'mLayoutImgTop'", ImageView.class);
    target.mLayoutTvMoneyTotal = Utils.findRequiredViewAsType(source, R.id.layout_tv_money_total, "field 'mLayoutTvMoneyTotal'", TextView.class);
    target.mLayoutTvMoneyPay = Utils.findRequiredViewAsType(source, R.id.layout_tv_money_pay, "field 'mLayoutTvMoneyPay'", TextView.class);
    target.mLayoutTvMoneyInvite = Utils.findRequiredViewAsType(source, R.id.layout_tv_money_invite, "field 'mLayoutTvMoneyInvite'", TextView.class);
    target.mLayoutTvTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'mLayoutTvTooltip'", TextView.class);
    target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", ScrollView.class);
    target.mLayoutTvInvite = Utils.findRequiredViewAsType(source, R.id.layout_tv_invite, "field 'mLayoutTvInvite'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    InviteGiftActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound.
    target.mLayoutImgTop = null;
    target.mLayoutTvMoneyTotal = null;
    target.mLayoutTvMoneyPay = null;
    target.mLayoutTvMoneyInvite = null;
    target.mLayoutTvTooltip = null;
    target.mLayoutScrollView = null;
    target.mLayoutTvInvite = null;
  }
}
