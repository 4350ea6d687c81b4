/*
 * Refund result: an amount in fen and a failure reason, plus a helper that formats the amount in
 * yuan for display.
 */
package com.xk.ddcx.rest.model;

import java.io.Serializable;

/**
 * 退款信息
 */
public class RefundDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Starting at 0 means getRefundAmountStr gives ¥0.0 when no amount was set.
     */
    private Integer refundAmount = 0;// 分
    private String failReason;

    public Integer getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(Integer refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public String getRefundAmountStr() {
        // Dividing by 100.00 yields a double, so 1250 fen shows as ¥12.5 and 1200 fen as ¥12.0,
        // with no padding to two decimals.
        return "¥" + String.valueOf(getRefundAmount() / 100.00);
    }
}
