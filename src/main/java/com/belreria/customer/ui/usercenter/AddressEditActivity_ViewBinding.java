/*
 * Looks up the nine views of the address form by id, stores them in the activity's fields, and
 * clears them all on unbind. The one-argument constructor searches the activity window's decor
 * view, which holds the form only after the layout has been set. The two-argument form searches
 * any root it is given. Each lookup is required, so a missing id or a view of the wrong type makes
 * the constructor fail instead of leaving a null field.
 */
package com.belreria.customer.ui.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTextSwitchView;
import com.flyco.roundview.RoundTextView;
import com.belreria.customer.R;

public class AddressEditActivity_ViewBinding implements Unbinder {
    private AddressEditActivity target;

    public AddressEditActivity_ViewBinding(AddressEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddressEditActivity_ViewBinding(AddressEditActivity target, View source) {
        this.target = target;

        target.layoutEtName = Utils.findRequiredViewAsType(source, R.id.layout_et_name, "field 'layoutEtName'", EditText.class);
        target.layoutEtMobile = Utils.findRequiredViewAsType(source, R.id.layout_et_mobile, "field 'layoutEtMobile'", EditText.class);
        target.layoutIrvAddress = Utils.findRequiredViewAsType(source, R.id.layout_irv_address, "field 'layoutIrvAddress'", RelativeLayout.class);
        target.layoutEtAddress = Utils.findRequiredViewAsType(source, R.id.layout_et_address, "field 'layoutEtAddress'", EditText.class);
        target.layoutTvWithdraw = Utils.findRequiredViewAsType(source, R.id.layout_tv_withdraw, "field 'layoutTvWithdraw'", RoundTextView.class);
        target.layoutTvAddressLeft = Utils.findRequiredViewAsType(source, R.id.layout_tv_address_left, "field 'layoutTvAddressLeft'", TextView.class);
        target.layoutTvAddressRight = Utils.findRequiredViewAsType(source, R.id.layout_tv_address_right, "field 'layoutTvAddressRight'", TextView.class);
        target.layoutImgRight = Utils.findRequiredViewAsType(source, R.id.layout_img_right, "field 'layoutImgRight'", ImageView.class);
        target.mLayoutSwitchDefault = Utils.findRequiredViewAsType(source, R.id.layout_switch_default, "field 'mLayoutSwitchDefault'", NormalTextSwitchView.class);
    }

    @Override
    public void unbind() {
        AddressEditActivity target = this.target;
        // target was already set to null by the first unbind, so calling unbind again throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every view reference lets the views be released even if the activity object
        // outlives its layout.
        target.layoutEtName = null;
        target.layoutEtMobile = null;
        target.layoutIrvAddress = null;
        target.layoutEtAddress = null;
        target.layoutTvWithdraw = null;
        target.layoutTvAddressLeft = null;
        target.layoutTvAddressRight = null;
        target.layoutImgRight = null;
        target.mLayoutSwitchDefault = null;
    }
}
