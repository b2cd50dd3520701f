/*
 * Binds SettingActivity's four clickable views from its layout into the activity's fields: three
 * NormalTextImageRightView rows and a RoundTextView logout button. unbind nulls them again. The
 * one-argument constructor searches the window's decor view, and any missing id or wrong view type
 * makes the lookup throw.
 */
package com.belreria.library.ui.usercenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.flyco.roundview.RoundTextView;
import com.belreria.library.R;

public class SettingActivity_ViewBinding implements Unbinder
{
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source)
  {
    this.target = target;

    target.mLayoutMessageRemindSetting = Utils.findRequiredViewAsType(source, R.id.layout_message_remind_setting, "field 'mLayoutMessageRemindSetting'", NormalTextImageRightView.class);
    target.mLayoutClearCache = Utils.findRequiredViewAsType(source, R.id.layout_clear_cache, "field 'mLayoutClearCache'", NormalTextImageRightView.class);
    target.mLayoutAboutUs = Utils.findRequiredViewAsType(source, R.id.layout_about_us, "field 'mLayoutAboutUs'", NormalTextImageRightView.class);
    target.mLayoutTvLogout = Utils.findRequiredViewAsType(source, R.id.layout_tv_logout, "field 'mLayoutTvLogout'", RoundTextView.class);
  }

  @Override
  public void unbind()
  {
    SettingActivity target = this.target;
    if(target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind throw IllegalStateException instead of running
    // again.
    this.target = null;

    target.mLayoutMessageRemindSetting = null;
    target.mLayoutClearCache = null;
    target.mLayoutAboutUs = null;
    target.mLayoutTvLogout = null;
  }
}
