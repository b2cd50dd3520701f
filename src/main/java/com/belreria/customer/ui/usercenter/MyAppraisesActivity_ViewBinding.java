/*
 * Attaches MyAppraisesActivity's pull-to-refresh list, empty-data view and root layout by id from
 * a root view, and detaches them again.
 */
package com.belreria.customer.ui.usercenter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.belreria.customer.R;
import com.belreria.library.widgets.NormalNullDataView;

public class MyAppraisesActivity_ViewBinding implements Unbinder {
  private MyAppraisesActivity target;

  public MyAppraisesActivity_ViewBinding(MyAppraisesActivity target) {
    // With no root given, the window's decor view is used, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyAppraisesActivity_ViewBinding(MyAppraisesActivity target, View source) {
    this.target = target;

    target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshListView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
    // The root layout bound here is the anchor that comment uses to show its reply popup.
    target.mLayoutPullListViewRoot = Utils.findRequiredViewAsType(source, R.id.layout_pull_listView_root, "field 'mLayoutPullListViewRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyAppraisesActivity target = this.target;
    // unbind works once; a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the three views.
    target.mLayoutListview = null;
    target.mLayoutNullDataView = null;
    target.mLayoutPullListViewRoot = null;
  }
}
