/*
 * Connects UserInfoActivity's five view fields to the views with matching ids, and later releases
 * them. The constructor looks each one up in turn and throws if any is missing or of the wrong
 * type. unbind nulls every field and throws if called again.
 */
package com.belreria.customer.ui.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.belreria.customer.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    private UserInfoActivity target;

    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // The one-argument form searches from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        this.target = target;
        target.mLayoutImgHead = Utils.findRequiredViewAsType(source, R.id.layout_img_head, "field 'mLayoutImgHead'", ImageView.class);
        target.mLayoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'mLayoutHead'", RelativeLayout.class);
        target.mLayoutIrvNickname = Utils.findRequiredViewAsType(source, R.id.layout_irv_nickname, "field 'mLayoutIrvNickname'", NormalTextImageRightView.class);
        target.mLayoutIrvSex = Utils.findRequiredViewAsType(source, R.id.layout_irv_sex, "field 'mLayoutIrvSex'", NormalTextImageRightView.class);
        target.mLayoutIrvMobile = Utils.findRequiredViewAsType(source, R.id.layout_irv_mobile, "field 'mLayoutIrvMobile'", NormalTextImageRightView.class);
    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target before clearing the fields makes any later unbind call fail at the check
        // above, and the activity keeps no references to the released views.
        this.target = null;

        target.mLayoutImgHead = null;
        target.mLayoutHead = null;
        target.mLayoutIrvNickname = null;
        target.mLayoutIrvSex = null;
        target.mLayoutIrvMobile = null;
    }
}
