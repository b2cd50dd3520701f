/*
 * Connects WebViewActivity's view fields to the views with matching ids in the layout, and clears
 * them again in unbind. The single-argument constructor searches the activity window's decor view.
 * Butterknife's findRequiredViewAsType fails if a view is missing or has the wrong type, and the
 * description string names the field in that error.
 */
package com.belreria.library.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belreria.library.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.layout_webView = Utils.findRequiredViewAsType(source, R.id.layout_webView, "field 'layout_webView'", WebView.class);
    target.layout_progress_bar = Utils.findRequiredViewAsType(source, R.id.layout_progress_bar, "field 'layout_progress_bar'", ProgressBar.class);
    target.mLayoutImgBack = Utils.findRequiredViewAsType(source, R.id.layout_img_back, "field 'mLayoutImgBack'", ImageView.class);
    target.mLayoutTvContent = Utils.findRequiredViewAsType(source, R.id.layout_tv_content, "field 'mLayoutTvContent'", TextView.class);
    target.mLayutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayutScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // Unbinding twice is an error: the first call nulls target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to its views.
    target.layout_webView = null;
    target.layout_progress_bar = null;
    target.mLayoutImgBack = null;
    target.mLayoutTvContent = null;
    target.mLayutScrollView = null;
  }
}
