/*
 * Fills the five view fields of a FeedbackActivity and later clears them. The constructors look up
 * each view by resource ID under a root view, and unbind nulls the same fields so that the
 * activity stops holding those views. Unbind can succeed only once, and a second call throws.
 */
package com.belreria.library.ui.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.photoview.PhotoGridView;
import com.flyco.roundview.RoundTextView;
import com.belreria.library.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind nulls it, so a null value marks the bindings as already
   * cleared.
   */
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Without an explicit root, the lookup searches the window's decor view, which covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.mLayoutEtContent = Utils.findRequiredViewAsType(source, R.id.layout_et_content, "field 'mLayoutEtContent'", EditText.class);
    target.mLayoutPhotoGridView = Utils.findRequiredViewAsType(source, R.id.layout_photoGridView, "field 'mLayoutPhotoGridView'", PhotoGridView.class);
    target.mLayoutEtPhone = Utils.findRequiredViewAsType(source, R.id.layout_et_phone, "field 'mLayoutEtPhone'", EditText.class);
    target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", ScrollView.class);
    target.mLayoutTvSubmit = Utils.findRequiredViewAsType(source, R.id.layout_tv_submit, "field 'mLayoutTvSubmit'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutEtContent = null;
    target.mLayoutPhotoGridView = null;
    target.mLayoutEtPhone = null;
    target.mLayoutScrollView = null;
    target.mLayoutTvSubmit = null;
  }
}
