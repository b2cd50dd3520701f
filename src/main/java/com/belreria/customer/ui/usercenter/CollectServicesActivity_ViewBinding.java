/*
 * Links CollectServicesActivity's two view fields to views in a layout. The one-argument
 * constructor searches the activity window's decor view, and the two-argument one searches a given
 * root. findRequiredViewAsType throws if an id is missing or the view has another type. unbind
 * nulls both fields.
 */
package com.belreria.customer.ui.usercenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.belreria.customer.R;
import com.belreria.library.widgets.NormalNullDataView;

public class CollectServicesActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind can be detected.
   */
  private CollectServicesActivity target;

  public CollectServicesActivity_ViewBinding(CollectServicesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectServicesActivity_ViewBinding(CollectServicesActivity target, View source) {
    this.target = target;

    target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshSwipeListView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  public void unbind() {
    CollectServicesActivity target = this.target;
    // Calling unbind a second time fails here, not silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutListview = null;
    target.mLayoutNullDataView = null;
  }
}
