/*
 * Carries three strings, voc_error, voc_code and voc_body, each stored and returned unchanged;
 * voc_code is kept as text, not as a number.
 */
package com.fenronia.feng.bean;

public class RegisterFailBean {

    private String voc_error;
    private String voc_code;
    private String voc_body;

    public String getVoc_body() {
        return voc_body;
    }

    public void setVoc_body(String voc_body) {
        this.voc_body = voc_body;
    }

    public String getVoc_code() {
        return voc_code;
    }

    public void setVoc_code(String voc_code) {
        this.voc_code = voc_code;
    }

    public String getVoc_error() {
        return voc_error;
    }

    public void setVoc_error(String voc_error) {
        this.voc_error = voc_error;
    }
}
