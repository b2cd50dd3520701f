/*
 * Runs a WeChat payment through one shared instance. initialize creates and registers the IWXAPI
 * and stores the context and listener. pay builds a PayReq from a WXPayInfo and sends it.
 * paySuccess, payError and payCancel pass the outcome, with the last stored AGPayResult, to the
 * listener. initialize must come before pay, or pay returns without doing anything.
 */
package com.ag.pay.wxpay;

import android.content.Context;
import android.webkit.WebView;

import com.ag.pay.common.bean.AGPayResult;
import com.ag.pay.common.interfaces.IPayResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayUtils {

    private static String TAG = "WXPayUtils";

    private Context mContext;
    private IWXAPI mIWXAPI;
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile WXPayUtils instance = null;

    private IPayResult iPayResult;
    private AGPayResult payResult;

    private WXPayUtils() {
    }

    /**
     * 单例
     */
    public static WXPayUtils getInstance() {
        if (instance == null) {
            synchronized (WXPayUtils.class) {
                if (instance == null) {
                    instance = new WXPayUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Calling it again replaces the listener and creates a new IWXAPI.
     */
    public void initialize(Context context, String appId, IPayResult iPayResult) {
        this.mContext = context;
        this.iPayResult = iPayResult;
        mIWXAPI = WXAPIFactory.createWXAPI(mContext, appId);
        mIWXAPI.registerApp(appId);
    }

    public void destroy() {
        // The singleton lets go of the page, its listener and WebView; a later result is ignored.
        mContext = null;
        iPayResult = null;
        payResult = null;
        // Guard lets destroy run twice, or before initialize.
        if (mIWXAPI == null) {
            return;
        }
        mIWXAPI.unregisterApp();
        mIWXAPI = null;
    }

    /**
     * Stores the target for later callbacks. Plain pay(info) keeps whatever AGPayResult was stored
     * before.
     */
    public void pay(WXPayInfo payInfo, WebView webView, String jsCallbackMethod) {
        payResult = new AGPayResult(webView, jsCallbackMethod);
        pay(payInfo);
    }

    public void pay(WXPayInfo info) {
        // Returns without reporting any error.
        if (mContext == null) {
            return;
        }

        if (mIWXAPI == null) {
            return;
        }

        try {
            PayReq request = new PayReq();
            request.appId = info.getAppId();
            request.nonceStr = info.getNonceStr();
            request.packageValue = info.getPackageValue();
            request.prepayId = info.getPrepayId();
            request.partnerId = info.getPartnerId();
            request.sign = info.getSign();
            request.timeStamp = info.getTimeStamp();

            // The outcome is not returned here; it arrives when one of the three callback methods
            // below is called.
            mIWXAPI.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
            // Through the guarded callback, so a null IPayResult ignores the error.
            payError(e.getMessage());
        }
    }

    public void paySuccess() {
        // A null listener, before initialize or after destroy, drops the outcome.
        if (iPayResult == null) {
            return;
        }
        iPayResult.paySuccess(payResult);
    }

    public void payError(String message) {
        if (iPayResult == null) {
            return;
        }
        iPayResult.payError(payResult, message);
    }

    public void payCancel() {
        if (iPayResult == null) {
            return;
        }
        iPayResult.payCancel(payResult);
    }
}
