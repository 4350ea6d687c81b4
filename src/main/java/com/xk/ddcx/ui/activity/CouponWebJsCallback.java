/*
 * Answers the JS bridge's calls into Java for CouponWebActivity, where only scanning is handled
 * and the calculation callbacks do nothing. A scan request stores the page's callback on the
 * activity and opens the capture screen. A scan exception shows a toast.
 */
package com.xk.ddcx.ui.activity;

import com.xk.ddcx.util.ToastUtil;
import com.xk.ddcx.util.jsbridge.JsCallback;
import com.xk.ddcx.util.jsbridge.interfaces.CallJavaResultInterface;
import com.xk.ddcx.zxing.CaptureActivity;

class CouponWebJsCallback implements CallJavaResultInterface {

    final CouponWebActivity activity;

    CouponWebJsCallback(CouponWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void calcInsFinished(String s, String s1, int i) {

    }

    @Override
    public void calcGasFinished(String s) {

    }

    @Override
    public void calcCouponListFinished(String s, int i) {

    }

    @Override
    public void calcExtraInsFinished(String s, int i) {

    }

    @Override
    public void scanCodeFinish(JsCallback jsCallback) {
        // Stored before the capture screen is launched, so the activity holds the page's callback
        // while scanning runs.
        activity.scanCallback = jsCallback;
        CaptureActivity.launch(activity);
    }

    @Override
    public void scanException() {
        ToastUtil.show("扫码异常");
    }
}
