/*
 * Links HelpAndFeedbackActivity's two row fields to views found by id, either in the window's
 * decor view or in a given root. unbind nulls the fields and refuses a second call.
 */
package com.belreria.customer.ui.usercenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.belreria.customer.R;

public class HelpAndFeedbackActivity_ViewBinding implements Unbinder {
  private HelpAndFeedbackActivity target;

  public HelpAndFeedbackActivity_ViewBinding(HelpAndFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpAndFeedbackActivity_ViewBinding(HelpAndFeedbackActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or is not a NormalTextImageRightView.
    target.mLayoutIrvFeedback = Utils.findRequiredViewAsType(source, R.id.layout_irv_feedback, "field 'mLayoutIrvFeedback'", NormalTextImageRightView.class);
    target.mLayoutIrvHelper = Utils.findRequiredViewAsType(source, R.id.layout_irv_helper, "field 'mLayoutIrvHelper'", NormalTextImageRightView.class);
  }

  @Override
  public void unbind() {
    HelpAndFeedbackActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutIrvFeedback = null;
    target.mLayoutIrvHelper = null;
  }
}
