/*
 * Connects ServicePersonInfoActivity to its layout by setting mLayoutScrollView from
 * R.id.layout_scrollView, and unbind clears that field again; a second unbind throws because
 * target is already null.
 */
package com.belreria.customer.ui.index;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshScrollView;
import com.belreria.customer.R;

public class ServicePersonInfoActivity_ViewBinding implements Unbinder {
  private ServicePersonInfoActivity target;

  public ServicePersonInfoActivity_ViewBinding(ServicePersonInfoActivity target) {
    // Without an explicit source view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ServicePersonInfoActivity_ViewBinding(ServicePersonInfoActivity target, View source) {
    this.target = target;

    target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", PullToRefreshScrollView.class);
  }

  @Override
  public void unbind() {
    ServicePersonInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutScrollView = null;
  }
}
