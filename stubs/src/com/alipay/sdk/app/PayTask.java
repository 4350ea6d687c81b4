// Stand-in for the payment SDK (com.alipay.sdk): billing is off here, so every payment ends unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Takes the signed order string and answers in the SDK's result format
     * (resultStatus={code};memo={text};result={text}); the status is always 6001, not paid.
     */
    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
