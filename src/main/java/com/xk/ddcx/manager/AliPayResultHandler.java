/*
 * Handles the Alipay result that AliPayTask posts with what = 2, on the thread this handler
 * belongs to. It closes the loading dialog, parses the result string with AliPayResult and routes
 * resultStatus to the manager's payCallback: "9000" goes to onPaySuccess, "8000" to onPayCancel
 * plus the alipay_handle toast, and any other value to the alipay_faile toast and onPayFailure
 * with that same text.
 */
package com.xk.ddcx.manager;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.xk.ddcx.R;
import com.xk.ddcx.util.LoadingDialog;
import com.xk.ddcx.util.ToastUtil;
import com.xk.ddcx.util.alipay.AliPayResult;

class AliPayResultHandler extends Handler {
    final AliPayManager manager;

    AliPayResultHandler(AliPayManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what value are ignored.
        switch (msg.what) {
            case 2:
                LoadingDialog.dismiss();
                AliPayResult payResult = new AliPayResult((String) msg.obj);
                String resultStatus = payResult.resultStatus;

                if (TextUtils.equals(resultStatus, "9000")) {
                    if (manager.payCallback != null) {
                        manager.payCallback.onPaySuccess();
                    }
                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        if (manager.payCallback != null) {
                            manager.payCallback.onPayCancel();
                        }
                        // Needs manager.activity, set by AliPayManager.pay, to look up the string.
                        ToastUtil.show(manager.activity.getString(R.string.alipay_handle));
                    } else {
                        ToastUtil.show(manager.activity.getString(R.string.alipay_faile));
                        if (manager.payCallback != null) {
                            manager.payCallback.onPayFailure(manager.activity.getString(R.string.alipay_faile));
                        }
                    }
                }
                break;
        }
    }
}
