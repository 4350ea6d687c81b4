/*
 * A failed request's message text and numeric error code; only the message is set at construction,
 * so error_code reads 0 until setError_code is called.
 */
package com.xk.ddcx.rest.model;

/**
 * 请求失败的提示和错误码
 */
public class RestError {

    private String msg;
    private int error_code;

    public RestError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }
}
