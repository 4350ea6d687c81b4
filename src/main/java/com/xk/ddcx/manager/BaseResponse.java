/*
 * Holds the reply of the order-and-pay call. PayResponse exposes its status and description for
 * dispatch.
 */
package com.xk.ddcx.manager;

/**
 * 下单支付接口的返回
 */
public class BaseResponse implements PayResponse {

    private int payStatus;// 0:成功, 去支付 5:跳转, 其他:提示 payDesc
    private String payDesc;
    /**
     * Only this class exposes outTradeNo; the PayResponse interface offers just status and
     * description.
     */
    private String outTradeNo;

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}
