/*
 * Butter Knife binding for WithdrawBalanceActivity: it assigns each @BindView field from the view
 * tree and nulls them all on unbind. Every lookup is required, so a missing id or a view of the
 * wrong type throws, naming the field in the message.
 */
package com.belreria.library.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.flyco.roundview.RoundTextView;
import com.belreria.library.R;

public class WithdrawBalanceActivity_ViewBinding implements Unbinder {
  private WithdrawBalanceActivity target;

  @UiThread
  public WithdrawBalanceActivity_ViewBinding(WithdrawBalanceActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawBalanceActivity_ViewBinding(WithdrawBalanceActivity target, View source) {
    this.target = target;

    target.mLayoutTvTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'mLayoutTvTooltip'", TextView.class);
    target.mLayoutTvMoneyDol = Utils.findRequiredViewAsType(source, R.id.layout_tv_money_dol, "field 'mLayoutTvMoneyDol'", TextView.class);
    target.mLayoutEtMoney = Utils.findRequiredViewAsType(source, R.id.layout_et_money, "field 'mLayoutEtMoney'", EditText.class);
    // mLayoutLine is declared as a plain View, so no type cast is needed.
    target.mLayoutLine = Utils.findRequiredView(source, R.id.layout_line, "field 'mLayoutLine'");
    target.mLayoutTvCanWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.layout_tv_can_withdraw_money, "field 'mLayoutTvCanWithdrawMoney'", TextView.class);
    target.mLayoutTvAllWithdraw = Utils.findRequiredViewAsType(source, R.id.layout_tv_all_withdraw, "field 'mLayoutTvAllWithdraw'", TextView.class);
    target.mLayoutTvWithdraw = Utils.findRequiredViewAsType(source, R.id.layout_tv_withdraw, "field 'mLayoutTvWithdraw'", RoundTextView.class);
    target.mLayoutIrvAlipay = Utils.findRequiredViewAsType(source, R.id.layout_irv_alipay, "field 'mLayoutIrvAlipay'", NormalTextImageRightView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawBalanceActivity target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as spent even if a later step fails.
    this.target = null;

    target.mLayoutTvTooltip = null;
    target.mLayoutTvMoneyDol = null;
    target.mLayoutEtMoney = null;
    target.mLayoutLine = null;
    target.mLayoutTvCanWithdrawMoney = null;
    target.mLayoutTvAllWithdraw = null;
    target.mLayoutTvWithdraw = null;
    target.mLayoutIrvAlipay = null;
  }
}
