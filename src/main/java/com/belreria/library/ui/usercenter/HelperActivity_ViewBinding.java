/*
 * Fills HelperActivity's two row views by resource ID under a root view, and the one-argument
 * constructor uses the window's decor view as that root. Unbind nulls both fields and can run
 * once, because a second call finds the target already null and throws.
 */
package com.belreria.library.ui.usercenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.belreria.library.R;

public class HelperActivity_ViewBinding implements Unbinder {
  private HelperActivity target;

  public HelperActivity_ViewBinding(HelperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelperActivity_ViewBinding(HelperActivity target, View source) {
    this.target = target;

    target.mLayoutIrvQuestion = Utils.findRequiredViewAsType(source, R.id.layout_irv_question, "field 'mLayoutIrvQuestion'", NormalTextImageRightView.class);
    target.mLayoutIrvContact = Utils.findRequiredViewAsType(source, R.id.layout_irv_contact, "field 'mLayoutIrvContact'", NormalTextImageRightView.class);
  }

  @Override
  public void unbind() {
    HelperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutIrvQuestion = null;
    target.mLayoutIrvContact = null;
  }
}
