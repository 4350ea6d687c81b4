/*
 * Runs on the worker thread started by AliPayManager.handlePayResponse. It calls the Alipay SDK
 * PayTask with the signed order string and posts the returned result string to the manager's
 * handler with what = 2, the value AliPayResultHandler matches.
 */
package com.xk.ddcx.manager;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AliPayTask implements Runnable {
    final String orderInfo;
    final AliPayManager manager;

    AliPayTask(AliPayManager manager, String orderInfo) {
        this.manager = manager;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(manager.activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(orderInfo);

        Message msg = new Message();
        msg.what = 2;
        msg.obj = result;
        manager.handler.sendMessage(msg);
    }
}
