/*
 * Binds the view fields of OrderAppraiseActivity to views in its layout and clears them again. The
 * one-argument constructor searches the activity's decor view, while the two-argument one takes
 * any root view. It looks up each id, casts the view to the field's type, and fails if the view is
 * missing or of another type. unbind may run once, and afterwards the fields are null.
 */
package com.belreria.customer.ui.usercenter.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.photoview.PhotoGridView;
import com.flyco.roundview.RoundTextView;
import com.belreria.customer.R;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class OrderAppraiseActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, where null marks the bindings as cleared.
   */
  private OrderAppraiseActivity target;

  public OrderAppraiseActivity_ViewBinding(OrderAppraiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderAppraiseActivity_ViewBinding(OrderAppraiseActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the failure message, so a missing id in the layout reports
    // which field it was for.
    target.mItemRatingBar = Utils.findRequiredViewAsType(source, R.id.item_ratingBar, "field 'mItemRatingBar'", ScaleRatingBar.class);
    target.mLayoutTags = Utils.findRequiredViewAsType(source, R.id.layout_tags, "field 'mLayoutTags'", LinearLayout.class);
    target.mLayoutEtContent = Utils.findRequiredViewAsType(source, R.id.layout_et_content, "field 'mLayoutEtContent'", EditText.class);
    target.mLayoutPhotoGridView = Utils.findRequiredViewAsType(source, R.id.layout_photoGridView, "field 'mLayoutPhotoGridView'", PhotoGridView.class);
    target.mLayoutTvSubmit = Utils.findRequiredViewAsType(source, R.id.layout_tv_submit, "field 'mLayoutTvSubmit'", RoundTextView.class);
    target.mLayoutTvImpress = Utils.findRequiredViewAsType(source, R.id.layout_tv_impress, "field 'mLayoutTvImpress'", TextView.class);
    target.mLayoutImgImpress = Utils.findRequiredViewAsType(source, R.id.layout_img_impress, "field 'mLayoutImgImpress'", ImageView.class);
    target.mLayoutImpress = Utils.findRequiredViewAsType(source, R.id.layout_impress, "field 'mLayoutImpress'", RelativeLayout.class);
    target.mLayoutFlowLayout = Utils.findRequiredViewAsType(source, R.id.layout_flowLayout, "field 'mLayoutFlowLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    OrderAppraiseActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to its views after unbind.
    target.mItemRatingBar = null;
    target.mLayoutTags = null;
    target.mLayoutEtContent = null;
    target.mLayoutPhotoGridView = null;
    target.mLayoutTvSubmit = null;
    target.mLayoutTvImpress = null;
    target.mLayoutImgImpress = null;
    target.mLayoutImpress = null;
    target.mLayoutFlowLayout = null;
  }
}
