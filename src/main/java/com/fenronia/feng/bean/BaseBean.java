/*
 * Generic holder of a code string, an error string and a body of type T; callers or subclasses
 * choose T to fix the type of the body they read back.
 */
package com.fenronia.feng.bean;

public class BaseBean<T> {
    private String voc_code;
    private String voc_error;
    /**
     * T is erased at runtime, so the getter returns whatever was stored, including null, without
     * any type check.
     */
    private T voc_body;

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

    public T getVoc_body() {
        return voc_body;
    }

    public void setVoc_body(T voc_body) {
        this.voc_body = voc_body;
    }
}
