/*
 * Wires AppraiseDetailActivity's view fields to views in a root view and later releases them. The
 * constructor looks up each field's view by layout id, requiring it to exist with the stated type,
 * and assigns it directly to the activity's fields. unbind clears the activity reference and every
 * field once, and a second call throws.
 */
package com.belreria.customer.ui.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.CircleImageView;
import com.ag.controls.customview.MyGridView;
import com.ag.controls.customview.MyListView;
import com.belreria.customer.R;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * Holds the activity only between construction and unbind.
 */
public class AppraiseDetailActivity_ViewBinding implements Unbinder {
  private AppraiseDetailActivity target;

  public AppraiseDetailActivity_ViewBinding(AppraiseDetailActivity target) {
    // With no root given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted field names are used in the error raised when a required view is missing or of the
   * wrong type.
   */
  public AppraiseDetailActivity_ViewBinding(AppraiseDetailActivity target, View source) {
    this.target = target;

    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", CircleImageView.class);
    target.itemTvTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_title, "field 'itemTvTitle'", TextView.class);
    target.itemTvDate = Utils.findRequiredViewAsType(source, R.id.item_tv_date, "field 'itemTvDate'", TextView.class);
    target.itemRatingBar = Utils.findRequiredViewAsType(source, R.id.item_ratingBar, "field 'itemRatingBar'", ScaleRatingBar.class);
    target.itemTvMsg = Utils.findRequiredViewAsType(source, R.id.item_tv_msg, "field 'itemTvMsg'", TextView.class);
    target.itemGridView = Utils.findRequiredViewAsType(source, R.id.item_gridView, "field 'itemGridView'", MyGridView.class);
    target.itemImgCollect = Utils.findRequiredViewAsType(source, R.id.item_img_collect, "field 'itemImgCollect'", ImageView.class);
    target.itemTvCollectCount = Utils.findRequiredViewAsType(source, R.id.item_tv_collect_count, "field 'itemTvCollectCount'", TextView.class);
    target.itemCollect = Utils.findRequiredViewAsType(source, R.id.item_collect, "field 'itemCollect'", LinearLayout.class);
    target.itemImgMsg = Utils.findRequiredViewAsType(source, R.id.item_img_msg, "field 'itemImgMsg'", ImageView.class);
    target.itemTvMsgCount = Utils.findRequiredViewAsType(source, R.id.item_tv_msg_count, "field 'itemTvMsgCount'", TextView.class);
    target.itemMsg = Utils.findRequiredViewAsType(source, R.id.item_msg, "field 'itemMsg'", LinearLayout.class);
    target.itemCountLike = Utils.findRequiredViewAsType(source, R.id.item_count_like, "field 'itemCountLike'", LinearLayout.class);
    target.itemListView = Utils.findRequiredViewAsType(source, R.id.item_listView, "field 'itemListView'", MyListView.class);
    target.itemReplyContent = Utils.findRequiredViewAsType(source, R.id.item_reply_content, "field 'itemReplyContent'", LinearLayout.class);
    target.layoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'layoutScrollView'", ScrollView.class);
    // This root is the anchor for the reply popup and the container read by the appraise view
    // holder.
    target.mLayoutViewRoot = Utils.findRequiredViewAsType(source, R.id.layout_view_root, "field 'mLayoutViewRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AppraiseDetailActivity target = this.target;
    // Guards against a second unbind, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared so the binder no longer holds the
    // activity.
    this.target = null;

    // Each bound field is set to null so the activity stops referencing views after unbind.
    target.itemImg = null;
    target.itemTvTitle = null;
    target.itemTvDate = null;
    target.itemRatingBar = null;
    target.itemTvMsg = null;
    target.itemGridView = null;
    target.itemImgCollect = null;
    target.itemTvCollectCount = null;
    target.itemCollect = null;
    target.itemImgMsg = null;
    target.itemTvMsgCount = null;
    target.itemMsg = null;
    target.itemCountLike = null;
    target.itemListView = null;
    target.itemReplyContent = null;
    target.layoutScrollView = null;
    target.mLayoutViewRoot = null;
  }
}
