/*
 * Binds the layout's views into the package-visible view fields of OrderDetailActivity and clears
 * them again. The one-argument constructor roots the lookup at the activity's window decor view
 * and delegates to the two-argument one. That constructor looks up each field by its layout id and
 * type through ButterKnife's Utils. unbind may be called once: it first drops the stored target,
 * so a second call throws, and then sets every bound field back to null.
 */
package com.belreria.customer.ui.usercenter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belreria.customer.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so that unbind can clear it. It is null after unbind, which is how a repeated unbind
   * is detected.
   */
  private OrderDetailActivity target;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The decor view is the window's root, so every id below is searched for anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The string argument names the field in ButterKnife's error message when a required view is
   * missing or has another type. Each id here must exist in the target's layout, or binding fails.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // These assignments compile only while the target's view fields stay non-private, since this
    // class sets them directly from the same package.
    target.mLayoutImgIcon = Utils.findRequiredViewAsType(source, R.id.layout_img_icon, "field 'mLayoutImgIcon'", ImageView.class);
    target.mLayoutTvName = Utils.findRequiredViewAsType(source, R.id.layout_tv_name, "field 'mLayoutTvName'", TextView.class);
    target.mLayoutImgShop = Utils.findRequiredViewAsType(source, R.id.layout_img_shop, "field 'mLayoutImgShop'", ImageView.class);
    target.mLayoutTvShopName = Utils.findRequiredViewAsType(source, R.id.layout_tv_shop_name, "field 'mLayoutTvShopName'", TextView.class);
    target.mLayoutTvShopCount = Utils.findRequiredViewAsType(source, R.id.layout_tv_shop_count, "field 'mLayoutTvShopCount'", TextView.class);
    target.mLayoutTvShopPrice = Utils.findRequiredViewAsType(source, R.id.layout_tv_shop_price, "field 'mLayoutTvShopPrice'", TextView.class);
    target.mLayoutImgLocation = Utils.findRequiredViewAsType(source, R.id.layout_img_location, "field 'mLayoutImgLocation'", ImageView.class);
    target.mLayoutTvContact = Utils.findRequiredViewAsType(source, R.id.layout_tv_contact, "field 'mLayoutTvContact'", TextView.class);
    target.mLayoutTvAddress = Utils.findRequiredViewAsType(source, R.id.layout_tv_address, "field 'mLayoutTvAddress'", TextView.class);
    target.mLayoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'mLayoutAddress'", RelativeLayout.class);
    target.mLayoutTvOrderType = Utils.findRequiredViewAsType(source, R.id.layout_tv_order_type, "field 'mLayoutTvOrderType'", TextView.class);
    target.mLayoutTvOrderState = Utils.findRequiredViewAsType(source, R.id.layout_tv_order_state, "field 'mLayoutTvOrderState'", TextView.class);
    target.mLayoutTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.layout_tv_order_number, "field 'mLayoutTvOrderNumber'", TextView.class);
    target.mLayoutTvServiceTime = Utils.findRequiredViewAsType(source, R.id.layout_tv_service_time, "field 'mLayoutTvServiceTime'", TextView.class);
    target.mLayoutTvOrderRemark = Utils.findRequiredViewAsType(source, R.id.layout_tv_order_remark, "field 'mLayoutTvOrderRemark'", TextView.class);
    target.mLayoutTvOrderDate = Utils.findRequiredViewAsType(source, R.id.layout_tv_order_date, "field 'mLayoutTvOrderDate'", TextView.class);
    target.mLayoutContactSeller = Utils.findRequiredViewAsType(source, R.id.layout_contact_seller, "field 'mLayoutContactSeller'", LinearLayout.class);
    target.mLayoutComplain = Utils.findRequiredViewAsType(source, R.id.layout_complain, "field 'mLayoutComplain'", LinearLayout.class);
    target.mLayoutTvOrderG = Utils.findRequiredViewAsType(source, R.id.layout_tv_order_g, "field 'mLayoutTvOrderG'", TextView.class);
    target.mLayoutTvOrderY = Utils.findRequiredViewAsType(source, R.id.layout_tv_order_y, "field 'mLayoutTvOrderY'", TextView.class);
    target.mLayoutButtons = Utils.findRequiredViewAsType(source, R.id.layout_buttons, "field 'mLayoutButtons'", LinearLayout.class);
    target.layoutTvDeposit = Utils.findRequiredViewAsType(source, R.id.layout_tv_deposit, "field 'layoutTvDeposit'", TextView.class);
    target.layoutDeposit = Utils.findRequiredViewAsType(source, R.id.layout_deposit, "field 'layoutDeposit'", LinearLayout.class);
    target.mLayoutTvPerson = Utils.findRequiredViewAsType(source, R.id.layout_tv_person, "field 'mLayoutTvPerson'", TextView.class);
    target.mLayoutShop = Utils.findRequiredViewAsType(source, R.id.layout_shop, "field 'mLayoutShop'", LinearLayout.class);
    target.mLayoutShopInfo = Utils.findRequiredViewAsType(source, R.id.layout_shop_info, "field 'mLayoutShopInfo'", RelativeLayout.class);
    // mLayoutTvrefund maps to R.id.layout_tv_refund. setOrderView makes it visible only for the
    // refund states it recognizes.
    target.mLayoutTvrefund = Utils.findRequiredViewAsType(source, R.id.layout_tv_refund, "field 'mLayoutTvrefund'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // The check comes before target is cleared, so a second unbind stops here with an exception
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the target's view fields are null, so code in OrderDetailActivity that
    // touches them after unbinding throws NullPointerException.
    target.mLayoutImgIcon = null;
    target.mLayoutTvName = null;
    target.mLayoutImgShop = null;
    target.mLayoutTvShopName = null;
    target.mLayoutTvShopCount = null;
    target.mLayoutTvShopPrice = null;
    target.mLayoutImgLocation = null;
    target.mLayoutTvContact = null;
    target.mLayoutTvAddress = null;
    target.mLayoutAddress = null;
    target.mLayoutTvOrderType = null;
    target.mLayoutTvOrderState = null;
    target.mLayoutTvOrderNumber = null;
    target.mLayoutTvServiceTime = null;
    target.mLayoutTvOrderRemark = null;
    target.mLayoutTvOrderDate = null;
    target.mLayoutContactSeller = null;
    target.mLayoutComplain = null;
    target.mLayoutTvOrderG = null;
    target.mLayoutTvOrderY = null;
    target.mLayoutButtons = null;
    target.layoutTvDeposit = null;
    target.layoutDeposit = null;
    target.mLayoutTvPerson = null;
    target.mLayoutShop = null;
    target.mLayoutShopInfo = null;
    target.mLayoutTvrefund = null;
  }
}
