/*
 * Fills MessageListActivity's pull-to-refresh list and empty-data view by resource ID under a root
 * view, which defaults to the window's decor view, and clears both on unbind. Unbind nulls the
 * stored target first, so a second call throws IllegalStateException instead of clearing twice.
 */
package com.belreria.library.ui.usercenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.belreria.library.R;
import com.belreria.library.widgets.NormalNullDataView;

public class MessageListActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind and acts as the guard against unbinding twice.
   */
  private MessageListActivity target;

  public MessageListActivity_ViewBinding(MessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    this.target = target;

    target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshSwipeListView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  public void unbind() {
    MessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutListview = null;
    target.mLayoutNullDataView = null;
  }
}
