/*
 * Binds the five view fields of ServiceCarActivity by resource ID and nulls them again on unbind.
 * The one-argument constructor searches the window's decor view. Each lookup throws if its ID is
 * missing from the root or has a different view type.
 */
package com.belreria.customer.ui.index;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.belreria.customer.R;
import com.belreria.library.widgets.NormalNullDataView;

/**服务车*/
public class ServiceCarActivity_ViewBinding implements Unbinder {
  private ServiceCarActivity target;

  public ServiceCarActivity_ViewBinding(ServiceCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceCarActivity_ViewBinding(ServiceCarActivity target, View source) {
    this.target = target;

    target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshListView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
    target.mLayoutTvTotal = Utils.findRequiredViewAsType(source, R.id.layout_tv_total, "field 'mLayoutTvTotal'", TextView.class);
    target.mLayoutTvPay = Utils.findRequiredViewAsType(source, R.id.layout_tv_pay, "field 'mLayoutTvPay'", TextView.class);
    target.mLayoutBottomButtons = Utils.findRequiredViewAsType(source, R.id.layout_bottom_buttons, "field 'mLayoutBottomButtons'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ServiceCarActivity target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutListview = null;
    target.mLayoutNullDataView = null;
    target.mLayoutTvTotal = null;
    target.mLayoutTvPay = null;
    target.mLayoutBottomButtons = null;
  }
}
