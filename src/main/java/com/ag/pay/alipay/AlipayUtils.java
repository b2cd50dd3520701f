package com.ag.pay.alipay;

import android.app.Activity;

import com.ag.pay.common.interfaces.IPayResult;
import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Singleton holding one activity and one listener; each initialize replaces both.
 */
public class AlipayUtils {

    private static volatile AlipayUtils instance = null;

    private Activity mActivity;
    private IPayResult iPayResult;

    private AlipayUtils() {
    }

    /**
     * 单例
     */
    public static AlipayUtils getInstance() {
        if (instance == null) {
            synchronized (AlipayUtils.class) {
                if (instance == null) {
                    instance = new AlipayUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before pay; until then pay returns silently.
     */
    public void initialize(Activity activity, IPayResult iPayResult) {
        this.mActivity = activity;
        this.iPayResult = iPayResult;
    }

    /**
     * The Alipay SDK blocks until the user leaves its page, so it runs off the main thread and the
     * result is reported back on it: 9000 paid, 6001 backed out, anything else an error.
     */
    public void pay(final AliPayInfo info) {
        // Copied first so that a later initialize cannot redirect this payment's result.
        final Activity activity = mActivity;
        final IPayResult result = iPayResult;
        if (activity == null) {
            return;
        }

        new Thread(() -> {
            // Blocks this worker thread until the Alipay page returns.
            final Map<String, String> res = new PayTask(activity).payV2(info.getAlipaySignUrl(), true);
            activity.runOnUiThread(() -> {
                // As in WXPayUtils, a result with no listener set is ignored.
                if (result == null) {
                    return;
                }
                String status = res.get("resultStatus");
                if ("9000".equals(status)) {
                    result.paySuccess(null);
                } else if ("6001".equals(status)) {
                    result.payCancel(null);
                } else {
                    // memo carries the SDK's message for any other status. All three callbacks get
                    // null as their first argument.
                    result.payError(null, res.get("memo"));
                }
            });
        }).start();
    }
}
