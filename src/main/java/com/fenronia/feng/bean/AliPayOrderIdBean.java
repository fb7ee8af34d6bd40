/*
 * Holds one payment response string, set and read through plain accessors.
 */
package com.fenronia.feng.bean;

public class AliPayOrderIdBean {

    private String payResponse;

    public String getPayResponse() {
        return payResponse;
    }

    public void setPayResponse(String payResponse) {
        this.payResponse = payResponse;
    }
}
