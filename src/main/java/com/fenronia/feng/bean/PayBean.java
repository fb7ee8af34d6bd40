/*
 * Wraps a single pay response string, stored and returned unchanged; null until set.
 */
package com.fenronia.feng.bean;

public class PayBean {

    private String payResponse;

    public String getPayResponse() {
        return payResponse;
    }

    public void setPayResponse(String payResponse) {
        this.payResponse = payResponse;
    }
}
