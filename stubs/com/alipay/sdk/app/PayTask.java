package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's payment call, which no registry here serves; billing is not
 * rebuilt. A payment is never made: it answers "user backed out" (resultStatus 6001). Only a
 * test's own call to setResultStatusForTest may make it answer otherwise (9000 = paid). Each
 * answer carries a memo, the text for the user.
 */
public class PayTask {

    private static volatile String sResultStatus = "6001";

    public static void setResultStatusForTest(String resultStatus) {
        sResultStatus = resultStatus;
    }

    public PayTask(Activity activity) {
    }

    /**
     * orderInfo is ignored and no cashier opens, unlike Alipay's payV2.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        String status = sResultStatus;
        result.put("resultStatus", status);
        result.put("memo", memo(status));
        return result;
    }

    /** The text for the user that comes with each status. */
    private static String memo(String status) {
        switch (status) {
            case "9000": return "支付成功";
            case "8000": return "正在处理中，请稍后查询支付结果";
            case "6001": return "用户中途取消";
            case "6002": return "网络连接出错";
            case "4000": return "订单支付失败";
            default: return "支付结果未知，请查询订单状态";
        }
    }
}
