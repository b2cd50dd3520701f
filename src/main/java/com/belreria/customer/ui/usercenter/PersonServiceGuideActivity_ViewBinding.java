/*
 * Links PersonServiceGuideActivity's layoutTvDownload field to the view with id
 * layout_tv_download, and later releases it. Construction does the lookup and throws if that view
 * is missing or is not a RoundTextView. unbind nulls the field and may run only once per binding.
 */
package com.belreria.customer.ui.usercenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.belreria.customer.R;

public class PersonServiceGuideActivity_ViewBinding implements Unbinder {
    private PersonServiceGuideActivity target;

    public PersonServiceGuideActivity_ViewBinding(PersonServiceGuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonServiceGuideActivity_ViewBinding(PersonServiceGuideActivity target, View source) {
        this.target = target;
        target.layoutTvDownload = Utils.findRequiredViewAsType(source, R.id.layout_tv_download, "field 'layoutTvDownload'", RoundTextView.class);
    }

    @Override
    public void unbind() {
        PersonServiceGuideActivity target = this.target;
        // Because target is set to null just below, a second unbind call reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutTvDownload = null;
    }
}
