// Stand-in for the Alipay SDK (com.alipay.sdk); does only what the app calls.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays nothing: payV2 answers as if the user had cancelled (resultStatus "6001"). Only a test's
 * own call to answerPaidForTest(true) makes it answer "9000" (paid).
 */
public class PayTask {

    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: true makes later payV2 calls answer paid, false unpaid again.
     */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    /**
     * Called on a worker thread by the app. Returns resultStatus, result and memo, as the SDK
     * does.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (answerPaid) {
            result.put("resultStatus", "9000");
            result.put("result", "");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        }
        return result;
    }
}
