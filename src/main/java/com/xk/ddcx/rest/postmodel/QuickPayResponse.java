/*
 * Response body for a quick-pay request: the BaseResponse fields plus a nested PayResponse that
 * carries the H5 page address the client opens to continue paying.
 */
package com.xk.ddcx.rest.postmodel;

import com.xk.ddcx.manager.BaseResponse;

/**
 * 快捷支付
 */
public class QuickPayResponse extends BaseResponse {

    private PayResponse resp;

    public PayResponse getResp() {
        return resp;
    }

    public void setResp(PayResponse resp) {
        this.resp = resp;
    }

    /**
     * Declared static, so instances need no enclosing QuickPayResponse.
     */
    public static class PayResponse{
        private String submitUrl;//快捷支付，需要打开的h5地址

        public String getSubmitUrl() {
            return submitUrl;
        }

        public void setSubmitUrl(String submitUrl) {
            this.submitUrl = submitUrl;
        }
    }
}
