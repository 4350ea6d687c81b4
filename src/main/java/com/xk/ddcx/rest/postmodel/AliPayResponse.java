/*
 * Payment parameters returned for an Alipay payment, wrapped in BaseResponse. The nested
 * PayResponse holds the partner and seller ids, the merchant trade number, the item name and
 * description, the amount in fen, and the address that receives the payment result. These fields
 * are meant to be handed on together to start the payment.
 */
package com.xk.ddcx.rest.postmodel;

import com.xk.ddcx.manager.BaseResponse;

/**
 * 支付宝支付
 */
public class AliPayResponse extends BaseResponse {

    private PayResponse resp;

    public PayResponse getResp() {
        return resp;
    }

    public void setResp(PayResponse resp) {
        this.resp = resp;
    }

    public static class PayResponse {

        private String partnerId;
        private String sellerId;
        /**
         * The merchant's trade number identifies this one payment and links the Alipay transaction
         * to the order.
         */
        private String outTradeNo;
        private String name;
        private String desc;
        /**
         * In fen, so 1999 stands for 19.99 yuan; divide by 100 before showing it in yuan.
         */
        private int amount;// 分
        /**
         * Address that the payment service calls back with the outcome; it is carried as a plain
         * string.
         */
        private String notifyUrl;

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getSellerId() {
            return sellerId;
        }

        public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getNotifyUrl() {
            return notifyUrl;
        }

        public void setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
        }
    }
}
