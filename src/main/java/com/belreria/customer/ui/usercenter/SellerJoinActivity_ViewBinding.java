/*
 * Binds SellerJoinActivity's layoutTvDownload to the RoundTextView with id layout_tv_download, and
 * throws at construction if that view is absent or of another type. unbind later nulls the field,
 * so the activity no longer holds it.
 */
package com.belreria.customer.ui.usercenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.belreria.customer.R;

public class SellerJoinActivity_ViewBinding implements Unbinder {
    private SellerJoinActivity target;

    public SellerJoinActivity_ViewBinding(SellerJoinActivity target) {
        // Searches the whole window by using its decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    public SellerJoinActivity_ViewBinding(SellerJoinActivity target, View source) {
        this.target = target;
        target.layoutTvDownload = Utils.findRequiredViewAsType(source, R.id.layout_tv_download, "field 'layoutTvDownload'", RoundTextView.class);
    }

    @Override
    public void unbind() {
        SellerJoinActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutTvDownload = null;
    }
}
