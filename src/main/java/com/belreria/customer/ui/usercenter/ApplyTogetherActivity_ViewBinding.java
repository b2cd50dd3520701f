/*
 * Finds the eight views of the cooperation form by id, stores them in the activity's fields, and
 * sets them back to null on unbind. The one-argument constructor searches the activity window's
 * decor view, which holds the content only after the layout has been set. Each lookup is required,
 * so a missing view or one of the wrong type makes construction fail.
 */
package com.belreria.customer.ui.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.belreria.customer.R;

public class ApplyTogetherActivity_ViewBinding implements Unbinder {
    private ApplyTogetherActivity target;

    public ApplyTogetherActivity_ViewBinding(ApplyTogetherActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplyTogetherActivity_ViewBinding(ApplyTogetherActivity target, View source) {
        this.target = target;

        target.mLayoutImgTop = Utils.findRequiredViewAsType(source, R.id.layout_img_top, "field 'mLayoutImgTop'", ImageView.class);
        target.mLayoutEtName = Utils.findRequiredViewAsType(source, R.id.layout_et_name, "field 'mLayoutEtName'", EditText.class);
        target.mLayoutEtPhone = Utils.findRequiredViewAsType(source, R.id.layout_et_phone, "field 'mLayoutEtPhone'", EditText.class);
        target.mLayoutEtContact = Utils.findRequiredViewAsType(source, R.id.layout_et_contact, "field 'mLayoutEtContact'", EditText.class);
        target.mLayoutEtCity = Utils.findRequiredViewAsType(source, R.id.layout_et_city, "field 'mLayoutEtCity'", EditText.class);
        target.mLayoutEtMoney = Utils.findRequiredViewAsType(source, R.id.layout_et_money, "field 'mLayoutEtMoney'", EditText.class);
        target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", ScrollView.class);
        target.mLayoutTvApply = Utils.findRequiredViewAsType(source, R.id.layout_tv_apply, "field 'mLayoutTvApply'", RoundTextView.class);
    }

    @Override
    public void unbind() {
        ApplyTogetherActivity target = this.target;
        // target is cleared before the fields, so a repeated unbind hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is nulled so that the views are not held after unbinding.
        target.mLayoutImgTop = null;
        target.mLayoutEtName = null;
        target.mLayoutEtPhone = null;
        target.mLayoutEtContact = null;
        target.mLayoutEtCity = null;
        target.mLayoutEtMoney = null;
        target.mLayoutScrollView = null;
        target.mLayoutTvApply = null;
    }
}
