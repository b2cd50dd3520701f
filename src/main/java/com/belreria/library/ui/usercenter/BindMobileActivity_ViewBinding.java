/*
 * ButterKnife binding for BindMobileActivity: the constructor looks up eight views by id in the
 * given root, or in the activity's window decor view by default, and assigns each to its activity
 * field, failing if one is absent or of another type. unbind nulls all of them and may run only
 * once.
 */
package com.belreria.library.ui.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.belreria.library.R;

public class BindMobileActivity_ViewBinding implements Unbinder {
    private BindMobileActivity target;

    public BindMobileActivity_ViewBinding(BindMobileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindMobileActivity_ViewBinding(BindMobileActivity target, View source) {
        this.target = target;

        // The description string names the field in the error raised when a lookup fails, which
        // makes a layout mismatch easy to trace.
        target.mLayoutEtMobile = Utils.findRequiredViewAsType(source, R.id.layout_et_mobile, "field 'mLayoutEtMobile'", EditText.class);
        target.mLayoutMobile = Utils.findRequiredViewAsType(source, R.id.layout_mobile, "field 'mLayoutMobile'", LinearLayout.class);
        target.mLayoutImgValid = Utils.findRequiredViewAsType(source, R.id.layout_img_valid, "field 'mLayoutImgValid'", ImageView.class);
        target.mLayoutEtValid = Utils.findRequiredViewAsType(source, R.id.layout_et_valid, "field 'mLayoutEtValid'", EditText.class);
        // The code and bind buttons are bound as RoundTextView, so the layout must declare them
        // with that type or the type check fails.
        target.mLayoutTvValid = Utils.findRequiredViewAsType(source, R.id.layout_tv_valid, "field 'mLayoutTvValid'", RoundTextView.class);
        target.mLayoutValid = Utils.findRequiredViewAsType(source, R.id.layout_valid, "field 'mLayoutValid'", RelativeLayout.class);
        target.mLayoutTvBind = Utils.findRequiredViewAsType(source, R.id.layout_tv_bind, "field 'mLayoutTvBind'", RoundTextView.class);
        target.mLayoutTvLink = Utils.findRequiredViewAsType(source, R.id.layout_tv_link, "field 'mLayoutTvLink'", TextView.class);
    }

    @Override
    public void unbind() {
        BindMobileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a repeated unbind throws above rather than clearing the
        // fields of an activity that was already released.
        this.target = null;

        target.mLayoutEtMobile = null;
        target.mLayoutMobile = null;
        target.mLayoutImgValid = null;
        target.mLayoutEtValid = null;
        target.mLayoutTvValid = null;
        target.mLayoutValid = null;
        target.mLayoutTvBind = null;
        target.mLayoutTvLink = null;
    }
}
