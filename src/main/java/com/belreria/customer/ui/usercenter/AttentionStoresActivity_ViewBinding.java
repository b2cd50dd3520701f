/*
 * Binds the followed-stores screen's pull-to-refresh list and its empty-data view by id. When only
 * the activity is given, it searches the window decor view. unbind sets both fields back to null.
 */
package com.belreria.customer.ui.usercenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.belreria.customer.R;
import com.belreria.library.widgets.NormalNullDataView;

public class AttentionStoresActivity_ViewBinding implements Unbinder {
    private AttentionStoresActivity target;

    public AttentionStoresActivity_ViewBinding(AttentionStoresActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AttentionStoresActivity_ViewBinding(AttentionStoresActivity target, View source) {
        this.target = target;

        target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshListView.class);
        target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
    }

    @Override
    public void unbind() {
        AttentionStoresActivity target = this.target;
        // A second unbind throws here because target was already cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutListview = null;
        target.mLayoutNullDataView = null;
    }
}
