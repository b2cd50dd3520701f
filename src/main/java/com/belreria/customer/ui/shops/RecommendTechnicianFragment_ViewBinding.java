/*
 * Wires RecommendTechnicianFragment's recycler view and empty-data view from the inflated layout,
 * and clears both fields on unbind.
 */
package com.belreria.customer.ui.shops;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belreria.customer.R;
import com.belreria.library.widgets.NormalNullDataView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class RecommendTechnicianFragment_ViewBinding implements Unbinder {
  private RecommendTechnicianFragment target;

  public RecommendTechnicianFragment_ViewBinding(RecommendTechnicianFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the fragment never
    // sees a null or wrongly typed view here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.layout_null_data_view = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layout_null_data_view'", NormalNullDataView.class);
  }

  @Override
  public void unbind() {
    RecommendTechnicianFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null before clearing the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.layout_null_data_view = null;
  }
}
