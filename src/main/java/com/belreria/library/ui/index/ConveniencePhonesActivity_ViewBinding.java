/*
 * Looks up the views of ConveniencePhonesActivity by id and stores them in its fields, then clears
 * those fields again on unbind. The one-argument constructor uses the activity's window decor view
 * as the search root. Each lookup throws if the id is not found or the view is not of the expected
 * class. unbind works only once, and a second call throws IllegalStateException.
 */
package com.belreria.library.ui.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.belreria.library.R;
import com.belreria.library.widgets.NormalNullDataView;
import com.belreria.library.widgets.NormalSearchView;

public class ConveniencePhonesActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it is set to null on unbind, which marks the binding
     * as cleared.
     */
    private ConveniencePhonesActivity target;

    public ConveniencePhonesActivity_ViewBinding(ConveniencePhonesActivity target) {
        // Searches the whole window, so the activity's content view must already be set when this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public ConveniencePhonesActivity_ViewBinding(ConveniencePhonesActivity target, View source) {
        this.target = target;

        // The quoted field name only appears in the error that is thrown when the view is missing
        // or has the wrong type.
        target.mLayoutSearchView = Utils.findRequiredViewAsType(source, R.id.layout_search_view, "field 'mLayoutSearchView'", NormalSearchView.class);
        target.mLayoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'mLayoutType'", LinearLayout.class);
        target.mLayoutUploadPhone = Utils.findRequiredViewAsType(source, R.id.layout_upload_phone, "field 'mLayoutUploadPhone'", LinearLayout.class);
        target.mLayoutButtons = Utils.findRequiredViewAsType(source, R.id.layout_buttons, "field 'mLayoutButtons'", LinearLayout.class);
        target.mLayoutTvUploadPhone = Utils.findRequiredViewAsType(source, R.id.layout_tv_upload_phone, "field 'mLayoutTvUploadPhone'", TextView.class);
        target.mLayoutTvType = Utils.findRequiredViewAsType(source, R.id.layout_tv_type, "field 'mLayoutTvType'", TextView.class);
        target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", PullToRefreshListView.class);
        target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
    }

    @Override
    public void unbind() {
        ConveniencePhonesActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a repeat call fails at the null check
        // above rather than clearing the fields twice.
        this.target = null;

        target.mLayoutSearchView = null;
        target.mLayoutType = null;
        target.mLayoutUploadPhone = null;
        target.mLayoutButtons = null;
        target.mLayoutTvUploadPhone = null;
        target.mLayoutTvType = null;
        target.layoutListview = null;
        target.layoutNullDataView = null;
    }
}
