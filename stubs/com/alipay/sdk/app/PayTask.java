package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's payment call, which no registry here serves; billing is not
 * rebuilt. A payment is never made: it answers "user backed out" (resultStatus 6001). Only a
 * test's own call to setResultStatusForTest may make it answer otherwise (9000 = paid).
 */
public class PayTask {

    private static volatile String sResultStatus = "6001";

    public static void setResultStatusForTest(String resultStatus) {
        sResultStatus = resultStatus;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sResultStatus);
        return result;
    }
}
