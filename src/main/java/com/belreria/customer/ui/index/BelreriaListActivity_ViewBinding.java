/*
 * Binds BelreriaListActivity's search view, two divider lines, tab bar and pager to its fields by
 * resource id, and unbind clears them again. A missing or wrongly typed view throws when the
 * binding is built, so the layout must contain every id listed.
 */
package com.belreria.customer.ui.index;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.viewpager.CustomViewPager;
import com.belreria.customer.R;
import com.belreria.library.widgets.NormalSearchView;

public class BelreriaListActivity_ViewBinding implements Unbinder {
  private BelreriaListActivity target;

  public BelreriaListActivity_ViewBinding(BelreriaListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BelreriaListActivity_ViewBinding(BelreriaListActivity target, View source) {
    this.target = target;

    target.layoutSearchView = Utils.findRequiredViewAsType(source, R.id.layout_search_view, "field 'layoutSearchView'", NormalSearchView.class);
    // No class is requested for the two lines, so they stay plain Views. setMenuView only changes
    // layoutLine2's visibility, which any View supports.
    target.layoutLine = Utils.findRequiredView(source, R.id.layout_line, "field 'layoutLine'");
    target.layoutLine2 = Utils.findRequiredView(source, R.id.layout_line2, "field 'layoutLine2'");
    target.layoutMenuView = Utils.findRequiredViewAsType(source, R.id.layout_menu_view, "field 'layoutMenuView'", RelativeLayout.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    BelreriaListActivity target = this.target;
    // A second unbind throws here, because the target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSearchView = null;
    target.layoutLine = null;
    target.layoutLine2 = null;
    target.layoutMenuView = null;
    target.mTabs = null;
    target.mPager = null;
  }
}
