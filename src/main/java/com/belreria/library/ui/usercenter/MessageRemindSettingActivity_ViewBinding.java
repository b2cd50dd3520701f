/*
 * Binds the two switch rows of MessageRemindSettingActivity's layout into the activity's fields
 * and clears them again in unbind. The one-argument constructor searches the activity window's
 * decor view. unbind may run only once, since a second call finds target null and throws
 * IllegalStateException.
 */
package com.belreria.library.ui.usercenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTextSwitchView;
import com.belreria.library.R;

public class MessageRemindSettingActivity_ViewBinding implements Unbinder
{
  private MessageRemindSettingActivity target;

  public MessageRemindSettingActivity_ViewBinding(MessageRemindSettingActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }

  public MessageRemindSettingActivity_ViewBinding(MessageRemindSettingActivity target, View source)
  {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view is not a
    // NormalTextSwitchView, so the layout and the field type must match.
    target.mLayoutPull = Utils.findRequiredViewAsType(source, R.id.layout_pull, "field 'mLayoutPull'", NormalTextSwitchView.class);
    target.mLayoutVoiceRemind = Utils.findRequiredViewAsType(source, R.id.layout_voice_remind, "field 'mLayoutVoiceRemind'", NormalTextSwitchView.class);
  }

  @Override
  public void unbind()
  {
    MessageRemindSettingActivity target = this.target;
    if(target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mLayoutPull = null;
    target.mLayoutVoiceRemind = null;
  }
}
