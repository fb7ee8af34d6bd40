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
     * Called on a worker thread by the app. Returns resultStatus, the only key the app reads.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        // The SDK runs a real payment flow; this stub contacts nothing.
        result.put("resultStatus", answerPaid ? "9000" : "6001");
        return result;
    }
}
