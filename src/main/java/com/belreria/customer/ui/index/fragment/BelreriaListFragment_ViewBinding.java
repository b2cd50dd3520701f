/*
 * Looks up the list fragment's views by id in the inflated layout, assigns them to its
 * package-visible fields, and clears them again on unbind. The constructor must run before the
 * fragment touches any of these fields, and unbind can be called only once per binder.
 */
package com.belreria.customer.ui.index.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.belreria.customer.R;
import com.belreria.library.widgets.NormalNullDataView;

/**
 * Binds the BelreriaListFragment list, empty-data view and sort controls; each lookup throws if
 * the id is absent or of another type.
 */
public class BelreriaListFragment_ViewBinding implements Unbinder {
  private BelreriaListFragment target;

  /**
   * Assigns every field in one pass. If a lookup throws, the constructor stops partway and every
   * field after it stays unset.
   */
  public BelreriaListFragment_ViewBinding(BelreriaListFragment target, View source) {
    this.target = target;

    target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshListView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
    target.layoutOrderAll = Utils.findRequiredViewAsType(source, R.id.layout_order_all, "field 'layoutOrderAll'", LinearLayout.class);
    target.layoutOrderCount = Utils.findRequiredViewAsType(source, R.id.layout_order_count, "field 'layoutOrderCount'", LinearLayout.class);
    target.layoutOrderFar = Utils.findRequiredViewAsType(source, R.id.layout_order_far, "field 'layoutOrderFar'", LinearLayout.class);
    target.layoutOrderText = Utils.findRequiredViewAsType(source, R.id.layout_order_text, "field 'layoutOrderText'", LinearLayout.class);
    target.mLayoutTvOrderAll = Utils.findRequiredViewAsType(source, R.id.layout_tv_order_all, "field 'mLayoutTvOrderAll'", TextView.class);
    target.mLayoutTvOrderCount = Utils.findRequiredViewAsType(source, R.id.layout_tv_order_count, "field 'mLayoutTvOrderCount'", TextView.class);
    target.mLayoutTvOrderFar = Utils.findRequiredViewAsType(source, R.id.layout_tv_order_far, "field 'mLayoutTvOrderFar'", TextView.class);
  }

  @Override
  public void unbind() {
    BelreriaListFragment target = this.target;
    // A second call throws because target was cleared by the first, so the fragment must call
    // unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same nine fields bound in the constructor, so the fragment keeps no view
    // references after its view is gone.
    target.mLayoutListview = null;
    target.mLayoutNullDataView = null;
    target.layoutOrderAll = null;
    target.layoutOrderCount = null;
    target.layoutOrderFar = null;
    target.layoutOrderText = null;
    target.mLayoutTvOrderAll = null;
    target.mLayoutTvOrderCount = null;
    target.mLayoutTvOrderFar = null;
  }
}
