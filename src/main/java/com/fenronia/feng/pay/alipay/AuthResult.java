package com.fenronia.feng.pay.alipay;

import java.util.Map;

/**
 * The answer of an Alipay authorisation, read from its map. Besides resultStatus, the result text
 * holds "key=value" pairs joined by "&", such as result_code="200"; removeBrackets drops the
 * quotes around each value.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && "result_code".equals(pair.substring(0, eq))) {
                resultCode = pair.substring(eq + 1);
                if (removeBrackets) {
                    resultCode = removeBrackets(resultCode);
                }
            }
        }
    }

    /**
     * "\"200\"" gives "200"; a value without surrounding quotes is returned as it is.
     */
    private static String removeBrackets(String value) {
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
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
