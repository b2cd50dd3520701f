/*
 * Starts WeChat and Alipay payments from the most recent activity. Results go through one shared
 * callback that shows toasts and, on success, posts an order-paid event. The singleton holds the
 * order id set by setOrderID, and that event carries it, so it must be set before a payment
 * starts.
 */
package com.belreria.library.utils.helper;

import android.content.Context;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.other.Toast;
import com.ag.pay.alipay.AliPayInfo;
import com.ag.pay.alipay.AlipayUtils;
import com.ag.pay.common.bean.AGPayResult;
import com.ag.pay.common.interfaces.IPayResult;
import com.ag.pay.wxpay.WXPayInfo;
import com.ag.pay.wxpay.WXPayUtils;
import com.belreria.library.model.event.OrderEvent;
import com.belreria.library.utils.BaseApplication;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述: <p>支付辅助类</p>
 */
public class PayHelper {
  /**
   * Kept until setOrderID is called again, so a later payment reuses it if it is not updated.
   */
  private String mOrderID;
  private Context mContext;
  private static PayHelper instance;

  public static PayHelper getInstance() {
    if (instance == null) {
      synchronized (PayHelper.class) {
        if (instance == null) {
          instance = new PayHelper();
        }
      }
    }
    return instance;
  }

  private PayHelper() {
    // The application context lives as long as this singleton, so toasts hold no reference to an
    // activity.
    mContext = BaseApplication.getInstance();
  }

  public void setOrderID(String mOrderID) {
    this.mOrderID = mOrderID;
  }

  private IPayResult iPayResult = new IPayResult() {
    @Override
    public void paySuccess(AGPayResult payResult) {
      Toast.ToastMessage(mContext, "支付成功");
      EventBus.getDefault().post(new OrderEvent.OrderPaySuccessEvent(mOrderID));
    }

    @Override
    public void payError(AGPayResult payResult, String message) {
      Toast.ToastMessage(mContext, message);
    }

    // A cancellation shows no toast and posts no event.
    @Override
    public void payCancel(AGPayResult payResult) {
    }
  };

  /**
   * The given callback replaces the shared one, so this helper shows no toast and posts no event
   * for the payment.
   */
  public void weixinPay(WXPayInfo wxPayInfo, IPayResult payResult) {
    WXPayUtils.getInstance()
        .initialize(ActivityHelper.getInstance().getLastActivity(), wxPayInfo.getAppId(),
            payResult);

    WXPayUtils.getInstance().pay(wxPayInfo);
  }

  public void weixinPay(WXPayInfo wxPayInfo) {
    weixinPay(wxPayInfo, iPayResult);
  }

  public void alipay(String alipaySignUrl) {
    AliPayInfo aliPayInfo = new AliPayInfo();
    aliPayInfo.setAlipaySignUrl(alipaySignUrl);
    AlipayUtils.getInstance().initialize(
        ActivityHelper.getInstance().getLastActivity(), iPayResult);

    AlipayUtils.getInstance().pay(aliPayInfo);
  }
}
