/*
 * Binds OrderFragment's tab strip, divider line and view pager from the inflated source view, then
 * clears those three fields again on unbind.
 */
package com.belreria.customer.ui.index.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.viewpager.CustomViewPager;
import com.belreria.customer.R;

/**
 * 订单
 */
public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, so a layout missing
    // one of these views fails here.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mLayoutLine = Utils.findRequiredView(source, R.id.layout_line, "field 'mLayoutLine'");
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mLayoutLine = null;
    target.mPager = null;
  }
}
