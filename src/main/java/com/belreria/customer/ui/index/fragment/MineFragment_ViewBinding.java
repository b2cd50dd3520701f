/*
 * Binds the user page's settings text, avatar, name, two grids and user-info row by id, and clears
 * them on unbind. A missing id or a wrong view type throws during binding.
 */
package com.belreria.customer.ui.index.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belreria.customer.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * MineFragment sets adapters and click listeners on these fields, so they must be assigned
   * before those calls.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.mLayoutTvSetting = Utils.findRequiredViewAsType(source, R.id.layout_tv_setting, "field 'mLayoutTvSetting'", TextView.class);
    target.mLayoutImgHead = Utils.findRequiredViewAsType(source, R.id.layout_img_head, "field 'mLayoutImgHead'", ImageView.class);
    target.mLayoutTvName = Utils.findRequiredViewAsType(source, R.id.layout_tv_name, "field 'mLayoutTvName'", TextView.class);
    target.mLayoutGridView = Utils.findRequiredViewAsType(source, R.id.layout_gridView, "field 'mLayoutGridView'", GridView.class);
    target.mLayoutGridViewTools = Utils.findRequiredViewAsType(source, R.id.layout_gridView_tools, "field 'mLayoutGridViewTools'", GridView.class);
    target.mLayoutUserInfo = Utils.findRequiredViewAsType(source, R.id.layout_user_info, "field 'mLayoutUserInfo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Throws on a second unbind, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same six fields bound in the constructor, so no view reference outlives the view.
    target.mLayoutTvSetting = null;
    target.mLayoutImgHead = null;
    target.mLayoutTvName = null;
    target.mLayoutGridView = null;
    target.mLayoutGridViewTools = null;
    target.mLayoutUserInfo = null;
  }
}
