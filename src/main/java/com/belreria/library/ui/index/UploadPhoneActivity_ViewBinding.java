/*
 * Looks up the six form views of UploadPhoneActivity by id and stores them in its fields, then
 * nulls them on unbind. The one-argument constructor searches from the window decor view, and each
 * lookup throws if the id is missing or the view has another class. A second unbind throws
 * IllegalStateException.
 */
package com.belreria.library.ui.index;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belreria.library.R;

public class UploadPhoneActivity_ViewBinding implements Unbinder {
    private UploadPhoneActivity target;

    public UploadPhoneActivity_ViewBinding(UploadPhoneActivity target) {
        // Uses the whole window as the root, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public UploadPhoneActivity_ViewBinding(UploadPhoneActivity target, View source) {
        this.target = target;

        target.mLayoutTvMenu = Utils.findRequiredViewAsType(source, R.id.layout_tv_menu, "field 'mLayoutTvMenu'", TextView.class);
        target.mLayoutMenu = Utils.findRequiredViewAsType(source, R.id.layout_menu, "field 'mLayoutMenu'", RelativeLayout.class);
        target.mLayoutEtName = Utils.findRequiredViewAsType(source, R.id.layout_et_name, "field 'mLayoutEtName'", EditText.class);
        target.mLayoutEtMobile = Utils.findRequiredViewAsType(source, R.id.layout_et_mobile, "field 'mLayoutEtMobile'", EditText.class);
        target.mLayoutEtAddress = Utils.findRequiredViewAsType(source, R.id.layout_et_address, "field 'mLayoutEtAddress'", EditText.class);
        target.mLayoutTvSave = Utils.findRequiredViewAsType(source, R.id.layout_tv_save, "field 'mLayoutTvSave'", TextView.class);
    }

    @Override
    public void unbind() {
        UploadPhoneActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind fail at the null check above.
        this.target = null;

        target.mLayoutTvMenu = null;
        target.mLayoutMenu = null;
        target.mLayoutEtName = null;
        target.mLayoutEtMobile = null;
        target.mLayoutEtAddress = null;
        target.mLayoutTvSave = null;
    }
}
