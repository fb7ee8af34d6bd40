package com.fenronia.feng.pay.alipay;

import java.util.Map;

/**
 * The answer of an Alipay authorisation, read from its map. Besides resultStatus, the result text
 * holds "key=value" pairs joined by "&", such as result_code="200"; removeBrackets drops the
 * quotes around the value.
 */
public class AuthResult {
    private String resultStatus;
    /**
     * Stays null if no pair starts with result_code=. If several do, the last one wins.
     */
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        // Needs a "result" entry in the map.
        for (String pair : rawResult.get("result").split("&")) {
            if (pair.startsWith("result_code=")) {
                // Example: result_code="200" gives "200" still in quotes. It becomes plain 200
                // when removeBrackets is true.
                resultCode = pair.substring("result_code=".length());
                if (removeBrackets) {
                    resultCode = resultCode.replace("\"", "");
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * "200" means the authorisation succeeded.
     */
    public String getResultCode() {
        return resultCode;
    }
}
