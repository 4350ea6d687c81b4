/*
 * Payment parameters returned for a WeChat Pay payment, wrapped in BaseResponse. The nested
 * PayResponse holds the merchant partner id, the prepay id, a random nonce string, a timestamp and
 * a signature. These fields are meant to be handed on together to start the payment.
 */
package com.xk.ddcx.rest.postmodel;

import com.xk.ddcx.manager.BaseResponse;

/**
 * 微信支付
 */
public class WXPayResponse extends BaseResponse {

    private PayResponse resp;

    public PayResponse getResp() {
        return resp;
    }

    public void setResp(PayResponse resp) {
        this.resp = resp;
    }

    public static class PayResponse {

        private String partnerId;
        private String prepayId;
        private String nonceStr;
        /**
         * The timestamp is kept as a String rather than as a number.
         */
        private String timeStamp;
        /**
         * The signature belongs to this exact set of values, so the other fields must be passed on
         * unchanged together with it.
         */
        private String sign;

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
