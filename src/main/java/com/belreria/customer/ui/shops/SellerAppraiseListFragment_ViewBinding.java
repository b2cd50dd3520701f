/*
 * Looks up the list and the empty-data placeholder of SellerAppraiseListFragment by id in the
 * given root view and stores them in the fragment's fields. unbind clears them again.
 * findRequiredViewAsType throws when a view is missing or has the wrong type.
 */
package com.belreria.customer.ui.shops;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belreria.customer.R;
import com.belreria.library.widgets.NormalNullDataView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SellerAppraiseListFragment_ViewBinding implements Unbinder {
  private SellerAppraiseListFragment target;

  @UiThread
  public SellerAppraiseListFragment_ViewBinding(SellerAppraiseListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.layout_null_data_view = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layout_null_data_view'", NormalNullDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerAppraiseListFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.layout_null_data_view = null;
  }
}
