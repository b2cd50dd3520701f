/*
 * Connects ServicePersonListActivity to its layout by setting the list view, the empty-data view
 * and the root layout from their ids, and unbind sets all three back to null. The target is
 * cleared on the first unbind, so calling unbind again throws IllegalStateException instead of
 * clearing twice.
 */
package com.belreria.customer.ui.index;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.belreria.customer.R;
import com.belreria.library.widgets.NormalNullDataView;

public class ServicePersonListActivity_ViewBinding implements Unbinder {
  private ServicePersonListActivity target;

  public ServicePersonListActivity_ViewBinding(ServicePersonListActivity target) {
    // Without an explicit source view, the lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ServicePersonListActivity_ViewBinding(ServicePersonListActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the source or the view has another type.
    target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshListView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
    target.mLayoutPullListViewRoot = Utils.findRequiredViewAsType(source, R.id.layout_pull_listView_root, "field 'mLayoutPullListViewRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ServicePersonListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutListview = null;
    target.mLayoutNullDataView = null;
    target.mLayoutPullListViewRoot = null;
  }
}
