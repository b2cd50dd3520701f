/*
 * Binds nine views of a VideoListActivity from a view tree into its fields, and nulls them again
 * on unbind. The one-argument constructor uses the activity window's decor view as the source. The
 * two-argument constructor looks up each id as a required view of the stated class, so a missing
 * or mistyped view fails binding. The three clickable bars, the grid, the empty view and the label
 * texts must all be present before the activity configures the grid or attaches listeners. The
 * field list must match the activity's @BindView fields in both the constructor and unbind.
 */
package com.belreria.customer.ui.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshGridView;
import com.belreria.customer.R;
import com.belreria.library.widgets.NormalNullDataView;

public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  public VideoListActivity_ViewBinding(VideoListActivity target) {
    // The decor view covers the whole window, so ids are searched in the full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
    this.target = target;

    target.mLayoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'mLayoutType'", LinearLayout.class);
    target.mLayoutOrder = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'mLayoutOrder'", LinearLayout.class);
    target.mLayoutUploadPhone = Utils.findRequiredViewAsType(source, R.id.layout_upload_phone, "field 'mLayoutUploadPhone'", LinearLayout.class);
    target.mLayoutButtons = Utils.findRequiredViewAsType(source, R.id.layout_buttons, "field 'mLayoutButtons'", LinearLayout.class);
    // The grid and null-data view bound here are the pair the activity passes to
    // setPullRefreshView.
    target.mLayoutGridView = Utils.findRequiredViewAsType(source, R.id.layout_gridView, "field 'mLayoutGridView'", PullToRefreshGridView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
    target.mLayoutTvType = Utils.findRequiredViewAsType(source, R.id.layout_tv_type, "field 'mLayoutTvType'", TextView.class);
    target.mLayoutTvOrder = Utils.findRequiredViewAsType(source, R.id.layout_tv_order, "field 'mLayoutTvOrder'", TextView.class);
    target.mLayoutTvUpload = Utils.findRequiredViewAsType(source, R.id.layout_tv_upload, "field 'mLayoutTvUpload'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoListActivity target = this.target;
    // target is cleared right after this check, so calling unbind twice throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutType = null;
    target.mLayoutOrder = null;
    target.mLayoutUploadPhone = null;
    target.mLayoutButtons = null;
    target.mLayoutGridView = null;
    target.mLayoutNullDataView = null;
    target.mLayoutTvType = null;
    target.mLayoutTvOrder = null;
    target.mLayoutTvUpload = null;
  }
}
