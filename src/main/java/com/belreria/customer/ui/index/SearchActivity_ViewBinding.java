/*
 * Binds the six view fields of SearchActivity by resource ID and clears them on unbind. The
 * one-argument constructor searches the activity window's decor view; the two-argument one
 * searches any given root. findRequiredViewAsType throws when an ID is missing or its view has a
 * different type, so a layout change that drops one of these IDs fails at bind time.
 */
package com.belreria.customer.ui.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.belreria.customer.R;
import com.belreria.library.widgets.NormalNullDataView;
import com.belreria.library.widgets.NormalSearchView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**首页-->搜索界面*/
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.mLayoutSearchView = Utils.findRequiredViewAsType(source, R.id.layout_search_view, "field 'mLayoutSearchView'", NormalSearchView.class);
    target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshListView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
    target.mLayoutFlowLayout = Utils.findRequiredViewAsType(source, R.id.layout_flowLayout, "field 'mLayoutFlowLayout'", TagFlowLayout.class);
    target.mLayoutNullTooltip = Utils.findRequiredViewAsType(source, R.id.layout_null_tooltip, "field 'mLayoutNullTooltip'", LinearLayout.class);
    target.layoutTvTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'layoutTvTooltip'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // unbind works once per binding; a second call throws because target was cleared the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before the fields are nulled is what lets the check above detect a
    // repeated unbind.
    this.target = null;

    target.mLayoutSearchView = null;
    target.mLayoutListview = null;
    target.mLayoutNullDataView = null;
    target.mLayoutFlowLayout = null;
    target.mLayoutNullTooltip = null;
    target.layoutTvTooltip = null;
  }
}
