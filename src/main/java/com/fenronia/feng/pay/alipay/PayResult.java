package com.fenronia.feng.pay.alipay;

import java.util.Map;

/**
 * The answer of PayTask.payV2, read from its map. resultStatus "9000" means paid, "6001" that the
 * user cancelled; result is the signed text to be checked by the server.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * Keeps the two entries as given. A key missing from the map leaves its field null.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
