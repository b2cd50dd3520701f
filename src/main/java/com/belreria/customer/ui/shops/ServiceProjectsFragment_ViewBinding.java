/*
 * Finds the fragment's list view and recycler view by id inside the given source view and stores
 * them in its fields; unbind sets both fields back to null.
 */
package com.belreria.customer.ui.shops;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belreria.customer.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ServiceProjectsFragment_ViewBinding implements Unbinder {
    private ServiceProjectsFragment target;

    public ServiceProjectsFragment_ViewBinding(ServiceProjectsFragment target, View source) {
        this.target = target;

        target.mLayoutListView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'mLayoutListView'", ListView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        ServiceProjectsFragment target = this.target;
        // target is set to null before the fields are cleared, so a second unbind reaches this
        // check and throws; each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutListView = null;
        target.mRecyclerView = null;
    }
}
