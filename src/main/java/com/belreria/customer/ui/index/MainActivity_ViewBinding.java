/*
 * Binds MainActivity's fragment container, line view and bottom navigation view to its fields by
 * resource id, and unbind nulls them again. Construction throws if one is missing or of another
 * type, and a second unbind throws because the target reference is cleared first.
 */
package com.belreria.customer.ui.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.navigationview.AGNavigationView;
import com.belreria.customer.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mLayoutFragmentRoot = Utils.findRequiredViewAsType(source, R.id.layout_fragment_root, "field 'mLayoutFragmentRoot'", LinearLayout.class);
    target.mLayoutTvLine = Utils.findRequiredViewAsType(source, R.id.layout_tv_line, "field 'mLayoutTvLine'", TextView.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.layout_navigation_view, "field 'mNavigationView'", AGNavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutFragmentRoot = null;
    target.mLayoutTvLine = null;
    target.mNavigationView = null;
  }
}
