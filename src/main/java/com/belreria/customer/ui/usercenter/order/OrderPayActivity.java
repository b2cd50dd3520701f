/*
 * Pays for an order passed in as an OrderPayUIReq. The page shows the total, lets the user pick
 * balance, WeChat or Alipay, and on the pay tap sends the matching request for that order id. A
 * balance payment announces success with OrderPaySuccessEvent and closes the page. For Alipay and
 * WeChat, the reply is handed to PayHelper along with the order id, and this page neither posts an
 * event nor finishes.
 */
package com.belreria.customer.ui.usercenter.order;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.normalview.NormalCheckboxView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.belreria.customer.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.common.CommonRes;
import com.belreria.library.model.event.OrderEvent;
import com.belreria.library.model.usercenter.order.OrderPayReq;
import com.belreria.library.model.usercenter.order.OrderPayUIReq;
import com.belreria.library.ui.common.BaseActivity;
import com.belreria.library.utils.helper.DataHelper;
import com.belreria.library.utils.helper.PayHelper;

import org.greenrobot.eventbus.EventBus;

public class OrderPayActivity extends BaseActivity {

    private OrderPayUIReq mReq;

    /**
     * Filled from DataHelper's getToken and sent as the pay request's user_id.
     */
    private String user_id;

    NormalCheckboxView mLayoutIrvBalance;
    NormalCheckboxView mLayoutIrvWechat;
    NormalCheckboxView mLayoutIrvAlipay;
    RoundTextView mLayoutTvPay;
    TextView mLayoutTvTotal;

    public static void showActivity(Activity context, OrderPayUIReq req) {
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("Key_Params", req);
        AGActivity.showActivityForResult(context, OrderPayActivity.class, 1, "Key_Bundle", mBundle);
    }

    @Override
    protected void initPageView() {
        mLayoutIrvBalance.setChecked(true);
        user_id = DataHelper.getInstance().getToken();
        // The parcelable is read under the same "Key_Params" key that showActivity writes.
        mReq = BundleHelper.getBundleParcelable(getIntent(), "Key_Params", getClass());
        mNormalTitleView.setTitleName("支付订单");
        // The price is inserted as-is into HTML inside a colored font tag; for example, "120.00"
        // renders as 支付总金额  ￥120.00 with the amount colored.
        mLayoutTvTotal.setText(Html.fromHtml(String.format("支付总金额  <font color='#ffcc00'>￥%s</font>", mReq.getPrice())));
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageViewListener() {
        // Checking one option clears the other two, so these listeners leave at most one option
        // checked.
        mLayoutIrvBalance.setCheckedClickListener(view -> {
            mLayoutIrvWechat.setChecked(false);
            mLayoutIrvAlipay.setChecked(false);
        });

        mLayoutIrvWechat.setCheckedClickListener(view -> {
            mLayoutIrvBalance.setChecked(false);
            mLayoutIrvAlipay.setChecked(false);
        });

        mLayoutIrvAlipay.setCheckedClickListener(view -> {
            mLayoutIrvBalance.setChecked(false);
            mLayoutIrvWechat.setChecked(false);
        });

        mLayoutTvPay.setOnClickListener(mDoubleClickListener);
        mLayoutIrvBalance.setChecked(true);
    }


    @Override
    protected void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        switch (v.getId()) {
            case R.id.layout_tv_pay:    // 支付
                orderPay();
                break;
        }
    }

    /**
     * 订单支付
     */
    private void orderPay() {
        // The options are tested in the order balance, Alipay, WeChat, and the first checked one
        // is used; with none checked, no request is sent.
        OrderPayReq mPayReq = new OrderPayReq();
        mPayReq.setOrder_ids(mReq.getOrder_id());
        mPayReq.setUser_id(user_id);

        if (mLayoutIrvBalance.isChecked()) {// 余额支付
            ServiceFactory.getInstance().getRxUserHttp().balancePay(mPayReq, new ProgressSubscriber<>(res -> {
                // The posted event carries the paid order id, and OrderDetailActivity refetches
                // its order on any such event; finishActivity then closes this page.
                EventBus.getDefault().post(new OrderEvent.OrderPaySuccessEvent(mReq.getOrder_id()));
                finishActivity();

            }, mContext));

        } else if (mLayoutIrvAlipay.isChecked()) {      // 支付宝支付
            ServiceFactory.getInstance().getRxUserHttp().alipayPay(mPayReq, new ProgressSubscriber<CommonRes>(res -> {
                // The order id is stored in PayHelper before the payment starts, and the reply's
                // data is passed to alipay as a string through String.valueOf.
                PayHelper.getInstance().setOrderID(mReq.getOrder_id());
                PayHelper.getInstance().alipay(String.valueOf( res.getData()));
            }, mContext));

        } else if (mLayoutIrvWechat.isChecked()) {       // 微信支付
            ServiceFactory.getInstance().getRxUserHttp().wechatPay(mPayReq, new ProgressSubscriber<>(info -> {
                // 记录支付的订单信息
                PayHelper.getInstance().setOrderID(mReq.getOrder_id());
                PayHelper.getInstance().weixinPay(info);
            }, mContext));

        }
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_order_pay;
    }
}
