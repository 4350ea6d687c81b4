/*
 * A push notification reduced to its message text.
 */
package com.xk.ddcx.rest.model;

/**
 * 推送消息
 */
public class PushBean {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
