/*
 * Fills OrderListFragment's pull-to-refresh list and empty-data view from the inflated layout, and
 * nulls both fields on unbind.
 */
package com.belreria.customer.ui.index.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.belreria.customer.R;
import com.belreria.library.widgets.NormalNullDataView;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, so a layout missing
    // either view fails here rather than later in initPageView.
    target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshListView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  public void unbind() {
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutListview = null;
    target.mLayoutNullDataView = null;
  }
}
