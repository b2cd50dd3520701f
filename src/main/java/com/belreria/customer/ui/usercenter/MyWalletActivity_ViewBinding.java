/*
 * Attaches MyWalletActivity's balance text, balance container, tooltip text, pull-to-refresh list
 * and empty-data view by id from a root view, and clears them all in unbind.
 */
package com.belreria.customer.ui.usercenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.belreria.customer.R;
import com.belreria.library.widgets.NormalNullDataView;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // With no root given, the window's decor view is used, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id and casts the view to the requested class; the
    // string names the field in any lookup error.
    target.mItemTvBalance = Utils.findRequiredViewAsType(source, R.id.item_tv_balance, "field 'mItemTvBalance'", TextView.class);
    target.mLayoutBalanceView = Utils.findRequiredViewAsType(source, R.id.layout_balance_view, "field 'mLayoutBalanceView'", LinearLayout.class);
    target.mLayoutTvBalanceTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_balance_tooltip, "field 'mLayoutTvBalanceTooltip'", TextView.class);
    target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshListView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // unbind works once; a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five fields are nulled so the activity stops referencing the views.
    target.mItemTvBalance = null;
    target.mLayoutBalanceView = null;
    target.mLayoutTvBalanceTooltip = null;
    target.mLayoutListview = null;
    target.mLayoutNullDataView = null;
  }
}
