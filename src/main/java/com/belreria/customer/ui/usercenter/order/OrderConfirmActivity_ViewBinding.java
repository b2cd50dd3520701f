/*
 * Connects the nine annotated view fields of OrderConfirmActivity to views found by resource id,
 * and clears them again. The one-argument constructor uses the window's decor view as the search
 * root. The two-argument constructor looks up each id with Utils.findRequiredViewAsType, passing
 * the expected class and a field description.
 */
package com.belreria.customer.ui.usercenter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belreria.customer.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  private OrderConfirmActivity target;

  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    // The decor view is the window's top-level view, so every id in the content layout can be
    // found below it.
    this(target, target.getWindow().getDecorView());
  }

  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target, View source) {
    this.target = target;

    target.mLayoutImgLocation = Utils.findRequiredViewAsType(source, R.id.layout_img_location, "field 'mLayoutImgLocation'", ImageView.class);
    target.mLayoutTvContact = Utils.findRequiredViewAsType(source, R.id.layout_tv_contact, "field 'mLayoutTvContact'", TextView.class);
    target.mLayoutTvAddress = Utils.findRequiredViewAsType(source, R.id.layout_tv_address, "field 'mLayoutTvAddress'", TextView.class);
    target.mLayoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'mLayoutAddress'", RelativeLayout.class);
    target.mLayoutListView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'mLayoutListView'", ListView.class);
    target.mLayoutTvTotal = Utils.findRequiredViewAsType(source, R.id.layout_tv_total, "field 'mLayoutTvTotal'", TextView.class);
    target.mLayoutTvPay = Utils.findRequiredViewAsType(source, R.id.layout_tv_pay, "field 'mLayoutTvPay'", TextView.class);
    target.mLayoutBottomButtons = Utils.findRequiredViewAsType(source, R.id.layout_bottom_buttons, "field 'mLayoutBottomButtons'", RelativeLayout.class);
    target.mLayoutTvAddressTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_address_tooltip, "field 'mLayoutTvAddressTooltip'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer refers to views from its layout.
    target.mLayoutImgLocation = null;
    target.mLayoutTvContact = null;
    target.mLayoutTvAddress = null;
    target.mLayoutAddress = null;
    target.mLayoutListView = null;
    target.mLayoutTvTotal = null;
    target.mLayoutTvPay = null;
    target.mLayoutBottomButtons = null;
    target.mLayoutTvAddressTooltip = null;
  }
}
