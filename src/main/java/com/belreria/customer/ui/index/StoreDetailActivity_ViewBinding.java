/*
 * Wires StoreDetailActivity's view fields to the views in its layout by resource id, and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view.
 * The two-argument constructor assigns every field from the given root. unbind nulls each field
 * and allows only one call per binding.
 */
package com.belreria.customer.ui.index;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.viewpager.CustomViewPager;
import com.flyco.roundview.RoundTextView;
import com.belreria.customer.R;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;

public class StoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private StoreDetailActivity target;

  @UiThread
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
    // Uses the window's decor view as the root, so every id below must exist somewhere in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target, View source) {
    this.target = target;

    target.mLayouutImgLogo = Utils.findRequiredViewAsType(source, R.id.layouut_img_logo, "field 'mLayouutImgLogo'", ImageView.class);
    target.mLayoutTvStoreName = Utils.findRequiredViewAsType(source, R.id.layout_tv_store_name, "field 'mLayoutTvStoreName'", TextView.class);
    target.mLayoutTags = Utils.findRequiredViewAsType(source, R.id.layout_tags, "field 'mLayoutTags'", LinearLayout.class);
    target.mLayoutQuestionTop = Utils.findRequiredViewAsType(source, R.id.layout_question_top, "field 'mLayoutQuestionTop'", AutoLinearLayout.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    // Plain View fields need no cast, so the untyped lookup is used here and for mLayoutTitleLine.
    target.mLayoutLine = Utils.findRequiredView(source, R.id.layout_line, "field 'mLayoutLine'");
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", CustomViewPager.class);
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", CoordinatorLayout.class);
    target.mLayoutServiceCarContent = Utils.findRequiredViewAsType(source, R.id.layout_service_car_content, "field 'mLayoutServiceCarContent'", LinearLayout.class);
    target.mLayoutServiceCarCount = Utils.findRequiredViewAsType(source, R.id.layout_service_car_count, "field 'mLayoutServiceCarCount'", RoundTextView.class);
    target.mLayoutServiceCar = Utils.findRequiredViewAsType(source, R.id.layout_service_car, "field 'mLayoutServiceCar'", RelativeLayout.class);
    target.mLayoutTvPrice = Utils.findRequiredViewAsType(source, R.id.layout_tv_price, "field 'mLayoutTvPrice'", TextView.class);
    target.mLayoutTvTotal = Utils.findRequiredViewAsType(source, R.id.layout_tv_total, "field 'mLayoutTvTotal'", TextView.class);
    target.mLayoutButtons = Utils.findRequiredViewAsType(source, R.id.layout_buttons, "field 'mLayoutButtons'", RelativeLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mLayoutViewFlowRoot = Utils.findRequiredViewAsType(source, R.id.layout_view_flow_root, "field 'mLayoutViewFlowRoot'", RelativeLayout.class);
    target.mLayoutTitleBack = Utils.findRequiredViewAsType(source, R.id.layout_title_back, "field 'mLayoutTitleBack'", ImageView.class);
    target.mLayoutImgTitleRight = Utils.findRequiredViewAsType(source, R.id.layout_img_title_right, "field 'mLayoutImgTitleRight'", ImageView.class);
    target.mLayoutTvTitleRight = Utils.findRequiredViewAsType(source, R.id.layout_tv_title_right, "field 'mLayoutTvTitleRight'", TextView.class);
    target.mLayoutTitleLine = Utils.findRequiredView(source, R.id.layout_title_line, "field 'mLayoutTitleLine'");
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", RelativeLayout.class);
    target.mLayoutTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_title, "field 'mLayoutTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreDetailActivity target = this.target;
    // Clearing target before the fields are nulled means a second unbind hits this check and
    // throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field assigned in the constructor so the activity no longer references its views
    // after unbinding.
    target.mLayouutImgLogo = null;
    target.mLayoutTvStoreName = null;
    target.mLayoutTags = null;
    target.mLayoutQuestionTop = null;
    target.mTabs = null;
    target.mAppBarLayout = null;
    target.mLayoutLine = null;
    target.mPager = null;
    target.mMainContent = null;
    target.mLayoutServiceCarContent = null;
    target.mLayoutServiceCarCount = null;
    target.mLayoutServiceCar = null;
    target.mLayoutTvPrice = null;
    target.mLayoutTvTotal = null;
    target.mLayoutButtons = null;
    target.mBanner = null;
    target.mLayoutViewFlowRoot = null;
    target.mLayoutTitleBack = null;
    target.mLayoutImgTitleRight = null;
    target.mLayoutTvTitleRight = null;
    target.mLayoutTitleLine = null;
    target.mLayoutTop = null;
    target.mLayoutTvTitle = null;
  }
}
