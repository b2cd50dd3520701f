/*
 * Connects BelreriaDetailActivity to its layout: the constructor looks up each view by resource id
 * and stores it in the matching activity field, and unbind later clears every one of those fields.
 * The binding must be built after the activity's content view is set, because all lookups run
 * once, up front, against the given root view. The target field is the only state shared between
 * the two steps: the constructor sets it, and unbind nulls it, so a second unbind call fails
 * instead of quietly running again.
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

import com.ag.controls.customview.MyListView;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.flyco.roundview.RoundTextView;
import com.belreria.customer.R;
import com.youth.banner.Banner;

public class BelreriaDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. It is null after unbind, and that null is how a
   * repeated unbind is detected.
   */
  private BelreriaDetailActivity target;

  /**
   * Convenience form that searches the whole window by using the decor view as the root for every
   * lookup.
   */
  public BelreriaDetailActivity_ViewBinding(BelreriaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. Butter Knife's Utils throws IllegalStateException naming the field
   * when the id is absent from source, and it also fails when the found view is not of the
   * requested class. So a layout change that drops or retypes one of these ids breaks the screen
   * here, at construction, rather than later with a null field.
   */
  public BelreriaDetailActivity_ViewBinding(BelreriaDetailActivity target, View source) {
    this.target = target;

    // The quoted string is used only in the error message, so it should keep naming the field it
    // fills.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mLayoutViewFlowRoot = Utils.findRequiredViewAsType(source, R.id.layout_view_flow_root, "field 'mLayoutViewFlowRoot'", RelativeLayout.class);
    target.mLayoutTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_title, "field 'mLayoutTvTitle'", TextView.class);
    target.mLayoutTvAdd = Utils.findRequiredViewAsType(source, R.id.layout_tv_add, "field 'mLayoutTvAdd'", TextView.class);
    target.mLayoutTvPrice = Utils.findRequiredViewAsType(source, R.id.layout_tv_price, "field 'mLayoutTvPrice'", TextView.class);
    target.mLayoutTvSaleCount = Utils.findRequiredViewAsType(source, R.id.layout_tv_sale_count, "field 'mLayoutTvSaleCount'", TextView.class);
    target.mLayoutIrvServicePerson = Utils.findRequiredViewAsType(source, R.id.layout_irv_service_person, "field 'mLayoutIrvServicePerson'", NormalTextImageRightView.class);
    target.mLayoutTvBzContent = Utils.findRequiredViewAsType(source, R.id.layout_tv_bz_content, "field 'mLayoutTvBzContent'", TextView.class);
    target.mLayoutTvServiceContent = Utils.findRequiredViewAsType(source, R.id.layout_tv_service_content, "field 'mLayoutTvServiceContent'", TextView.class);
    target.mLayoutTvServiceName = Utils.findRequiredViewAsType(source, R.id.layout_tv_service_name, "field 'mLayoutTvServiceName'", TextView.class);
    target.mLayoutTvServiceLu = Utils.findRequiredViewAsType(source, R.id.layout_tv_service_lu, "field 'mLayoutTvServiceLu'", TextView.class);
    target.mLayoutIrvAppraise = Utils.findRequiredViewAsType(source, R.id.layout_irv_appraise, "field 'mLayoutIrvAppraise'", NormalTextImageRightView.class);
    target.mLayoutListView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'mLayoutListView'", MyListView.class);
    target.mLayoutIrvKnow = Utils.findRequiredViewAsType(source, R.id.layout_irv_know, "field 'mLayoutIrvKnow'", NormalTextImageRightView.class);
    target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", ScrollView.class);
    target.mLayoutImgCollect = Utils.findRequiredViewAsType(source, R.id.layout_img_collect, "field 'mLayoutImgCollect'", ImageView.class);
    target.mLayoutTvCollect = Utils.findRequiredViewAsType(source, R.id.layout_tv_collect, "field 'mLayoutTvCollect'", TextView.class);
    target.mLayoutCollect = Utils.findRequiredViewAsType(source, R.id.layout_collect, "field 'mLayoutCollect'", LinearLayout.class);
    target.mLayoutStore = Utils.findRequiredViewAsType(source, R.id.layout_store, "field 'mLayoutStore'", LinearLayout.class);
    target.mLayoutContactSeller = Utils.findRequiredViewAsType(source, R.id.layout_contact_seller, "field 'mLayoutContactSeller'", LinearLayout.class);
    target.mLayoutServiceCarContent = Utils.findRequiredViewAsType(source, R.id.layout_service_car_content, "field 'mLayoutServiceCarContent'", LinearLayout.class);
    target.mLayoutServiceCarCount = Utils.findRequiredViewAsType(source, R.id.layout_service_car_count, "field 'mLayoutServiceCarCount'", RoundTextView.class);
    target.mLayoutServiceCar = Utils.findRequiredViewAsType(source, R.id.layout_service_car, "field 'mLayoutServiceCar'", RelativeLayout.class);
    target.mLayoutTvTotal = Utils.findRequiredViewAsType(source, R.id.layout_tv_total, "field 'mLayoutTvTotal'", TextView.class);
    target.mLayoutButtons = Utils.findRequiredViewAsType(source, R.id.layout_buttons, "field 'mLayoutButtons'", RelativeLayout.class);
    target.mLayoutParentRoot = Utils.findRequiredViewAsType(source, R.id.layout_parent_root, "field 'mLayoutParentRoot'", RelativeLayout.class);
    target.mLayoutTvTitle1 = Utils.findRequiredViewAsType(source, R.id.layout_tv_title_1, "field 'mLayoutTvTitle1'", TextView.class);
    target.mLayoutTvTitle2 = Utils.findRequiredViewAsType(source, R.id.layout_tv_title_2, "field 'mLayoutTvTitle2'", TextView.class);
    target.mLayoutTvTitle3 = Utils.findRequiredViewAsType(source, R.id.layout_tv_title_3, "field 'mLayoutTvTitle3'", TextView.class);
    target.mLayoutTitleBack = Utils.findRequiredViewAsType(source, R.id.layout_title_back, "field 'mLayoutTitleBack'", ImageView.class);
    target.mLayoutImgTitleRight = Utils.findRequiredViewAsType(source, R.id.layout_img_title_right, "field 'mLayoutImgTitleRight'", ImageView.class);
    target.mLayoutTvTitleRight = Utils.findRequiredViewAsType(source, R.id.layout_tv_title_right, "field 'mLayoutTvTitleRight'", TextView.class);
    // No class is asked for here, so the title line is stored as a plain View and the layout may
    // use any view type for it.
    target.mLayoutTitleLine = Utils.findRequiredView(source, R.id.layout_title_line, "field 'mLayoutTitleLine'");
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", RelativeLayout.class);
    target.mLayoutTvSaleState = Utils.findRequiredViewAsType(source, R.id.layout_tv_sale_state, "field 'mLayoutTvSaleState'", TextView.class);
    target.mLayoutTvOldPrice = Utils.findRequiredViewAsType(source, R.id.layout_tv_old_price, "field 'mLayoutTvOldPrice'", TextView.class);
    target.mLayoutOldPrice = Utils.findRequiredViewAsType(source, R.id.layout_old_price, "field 'mLayoutOldPrice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BelreriaDetailActivity target = this.target;
    // The target is checked and cleared before any field is touched, so a second call throws at
    // once and never works on an activity that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the view tree. After this, any
    // activity code that reads these fields gets null, so such code must not run after unbind.
    target.mBanner = null;
    target.mLayoutViewFlowRoot = null;
    target.mLayoutTvTitle = null;
    target.mLayoutTvAdd = null;
    target.mLayoutTvPrice = null;
    target.mLayoutTvSaleCount = null;
    target.mLayoutIrvServicePerson = null;
    target.mLayoutTvBzContent = null;
    target.mLayoutTvServiceContent = null;
    target.mLayoutTvServiceName = null;
    target.mLayoutTvServiceLu = null;
    target.mLayoutIrvAppraise = null;
    target.mLayoutListView = null;
    target.mLayoutIrvKnow = null;
    target.mLayoutScrollView = null;
    target.mLayoutImgCollect = null;
    target.mLayoutTvCollect = null;
    target.mLayoutCollect = null;
    target.mLayoutStore = null;
    target.mLayoutContactSeller = null;
    target.mLayoutServiceCarContent = null;
    target.mLayoutServiceCarCount = null;
    target.mLayoutServiceCar = null;
    target.mLayoutTvTotal = null;
    target.mLayoutButtons = null;
    target.mLayoutParentRoot = null;
    target.mLayoutTvTitle1 = null;
    target.mLayoutTvTitle2 = null;
    target.mLayoutTvTitle3 = null;
    target.mLayoutTitleBack = null;
    target.mLayoutImgTitleRight = null;
    target.mLayoutTvTitleRight = null;
    target.mLayoutTitleLine = null;
    target.mLayoutTop = null;
    target.mLayoutTvSaleState = null;
    target.mLayoutTvOldPrice = null;
    // The fields nulled here must match the fields assigned in the constructor one for one. A
    // field assigned there but not cleared here keeps its view reachable after unbind.
    target.mLayoutOldPrice = null;
  }
}
