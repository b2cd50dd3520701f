/*
 * Binds ten views of an OrderRefundActivity from a view tree into the activity's package-visible
 * fields, and clears them again on unbind. The one-argument constructor uses the activity window's
 * decor view as the source. The two-argument constructor looks up each id and casts it to its
 * field's type. The string passed with each lookup names the field for the lookup's error report.
 * These are the same views the activity's @BindView fields list, so a view added or removed there
 * must be mirrored in both the constructor and unbind. unbind nulls each bound field and can run
 * only once.
 */
package com.belreria.customer.ui.usercenter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.MyListView;
import com.flyco.roundview.RoundTextView;
import com.belreria.customer.R;

public class OrderRefundActivity_ViewBinding implements Unbinder {
  private OrderRefundActivity target;

  public OrderRefundActivity_ViewBinding(OrderRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderRefundActivity_ViewBinding(OrderRefundActivity target, View source) {
    this.target = target;

    // Every lookup is a required one: the layout must contain each of these ids with a view of the
    // given class, or binding fails before the activity uses any of them.
    target.mLayoutImgIcon = Utils.findRequiredViewAsType(source, R.id.layout_img_icon, "field 'mLayoutImgIcon'", ImageView.class);
    target.mLayoutTvName = Utils.findRequiredViewAsType(source, R.id.layout_tv_name, "field 'mLayoutTvName'", TextView.class);
    target.mLayoutImgShop = Utils.findRequiredViewAsType(source, R.id.layout_img_shop, "field 'mLayoutImgShop'", ImageView.class);
    target.mLayoutTvShopName = Utils.findRequiredViewAsType(source, R.id.layout_tv_shop_name, "field 'mLayoutTvShopName'", TextView.class);
    target.mLayoutTvShopCount = Utils.findRequiredViewAsType(source, R.id.layout_tv_shop_count, "field 'mLayoutTvShopCount'", TextView.class);
    target.mLayoutTvShopPrice = Utils.findRequiredViewAsType(source, R.id.layout_tv_shop_price, "field 'mLayoutTvShopPrice'", TextView.class);
    target.mLayoutListView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'mLayoutListView'", MyListView.class);
    // The submit button is bound here too; initPageViewListener attaches the click listener to it,
    // so binding must finish first.
    target.mLayoutTvSubmit = Utils.findRequiredViewAsType(source, R.id.layout_tv_submit, "field 'mLayoutTvSubmit'", RoundTextView.class);
    target.mLayoutTvDeposit = Utils.findRequiredViewAsType(source, R.id.layout_tv_deposit, "field 'mLayoutTvDeposit'", TextView.class);
    target.mLayoutDeposit = Utils.findRequiredViewAsType(source, R.id.layout_deposit, "field 'mLayoutDeposit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderRefundActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutImgIcon = null;
    target.mLayoutTvName = null;
    target.mLayoutImgShop = null;
    target.mLayoutTvShopName = null;
    target.mLayoutTvShopCount = null;
    target.mLayoutTvShopPrice = null;
    target.mLayoutListView = null;
    target.mLayoutTvSubmit = null;
    target.mLayoutTvDeposit = null;
    target.mLayoutDeposit = null;
  }
}
