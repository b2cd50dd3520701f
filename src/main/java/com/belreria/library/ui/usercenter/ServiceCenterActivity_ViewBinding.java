/*
 * Finds the two rows of ServiceCenterActivity's layout by id, stores them in the activity's
 * fields, and nulls both in unbind. Each lookup throws if an id is missing or the view has another
 * type. A second unbind throws IllegalStateException.
 */
package com.belreria.library.ui.usercenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.belreria.library.R;

public class ServiceCenterActivity_ViewBinding implements Unbinder
{
  private ServiceCenterActivity target;

  public ServiceCenterActivity_ViewBinding(ServiceCenterActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceCenterActivity_ViewBinding(ServiceCenterActivity target, View source)
  {
    this.target = target;

    target.mLayoutIrvPhone = Utils.findRequiredViewAsType(source, R.id.layout_irv_phone, "field 'mLayoutIrvPhone'", NormalTextImageRightView.class);
    target.mLayoutIrvTechnology = Utils.findRequiredViewAsType(source, R.id.layout_irv_technology, "field 'mLayoutIrvTechnology'", NormalTextImageRightView.class);
  }

  @Override
  public void unbind()
  {
    ServiceCenterActivity target = this.target;
    if(target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is nulled first so that a repeated unbind fails at the check above.
    this.target = null;

    target.mLayoutIrvPhone = null;
    target.mLayoutIrvTechnology = null;
  }
}
