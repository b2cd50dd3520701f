/*
 * Binds the home fragment's scroll view, location, message, top bar, search and weather views by
 * id into its fields, and clears those same fields on unbind. Each lookup throws if its id is
 * missing or the view has another type, so the layout must contain all nine ids. unbind works
 * once, and a second call throws.
 */
package com.belreria.customer.ui.index.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshScrollView;
import com.belreria.customer.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * source is the root of the inflated layout, and the fields must be assigned before the fragment
   * uses them.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", PullToRefreshScrollView.class);
    target.mLayoutImgLocation = Utils.findRequiredViewAsType(source, R.id.layout_img_location, "field 'mLayoutImgLocation'", ImageView.class);
    target.mLayoutTvLocation = Utils.findRequiredViewAsType(source, R.id.layout_tv_location, "field 'mLayoutTvLocation'", TextView.class);
    target.mLayoutLocation = Utils.findRequiredViewAsType(source, R.id.layout_location, "field 'mLayoutLocation'", LinearLayout.class);
    target.mLayoutImgMessage = Utils.findRequiredViewAsType(source, R.id.layout_img_message, "field 'mLayoutImgMessage'", ImageView.class);
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", RelativeLayout.class);
    target.mLayoutTvSearchTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_search_tooltip, "field 'mLayoutTvSearchTooltip'", TextView.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mLayoutSearch'", RelativeLayout.class);
    target.mLayoutTvWeather = Utils.findRequiredViewAsType(source, R.id.layout_tv_weather, "field 'mLayoutTvWeather'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local and clears the binder's own reference before nulling the
    // fields, so any later unbind call hits the check below and throws.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutScrollView = null;
    target.mLayoutImgLocation = null;
    target.mLayoutTvLocation = null;
    target.mLayoutLocation = null;
    target.mLayoutImgMessage = null;
    target.mLayoutTop = null;
    target.mLayoutTvSearchTooltip = null;
    target.mLayoutSearch = null;
    target.mLayoutTvWeather = null;
  }
}
