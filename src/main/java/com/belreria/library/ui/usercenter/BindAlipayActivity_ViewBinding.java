/*
 * ButterKnife binding for BindAlipayActivity: it finds the name field, the account field and the
 * submit button in the given root, or in the activity's window decor view by default, and assigns
 * them to the activity's fields, throwing if a required view is missing or of another type.
 */
package com.belreria.library.ui.usercenter;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.belreria.library.R;

public class BindAlipayActivity_ViewBinding implements Unbinder {
    private BindAlipayActivity target;

    public BindAlipayActivity_ViewBinding(BindAlipayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindAlipayActivity_ViewBinding(BindAlipayActivity target, View source) {
        this.target = target;

        target.layoutEtName = Utils.findRequiredViewAsType(source, R.id.layout_et_name, "field 'layoutEtName'", EditText.class);
        target.layoutEtNumber = Utils.findRequiredViewAsType(source, R.id.layout_et_number, "field 'layoutEtNumber'", EditText.class);
        target.layoutTvWithdraw = Utils.findRequiredViewAsType(source, R.id.layout_tv_withdraw, "field 'layoutTvWithdraw'", RoundTextView.class);
    }

    @Override
    public void unbind() {
        BindAlipayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail the null check above
        // instead of touching the activity again.
        this.target = null;

        target.layoutEtName = null;
        target.layoutEtNumber = null;
        target.layoutTvWithdraw = null;
    }
}
