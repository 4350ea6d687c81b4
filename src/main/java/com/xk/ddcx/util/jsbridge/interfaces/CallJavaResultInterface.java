package com.xk.ddcx.util.jsbridge.interfaces;

import com.xk.ddcx.util.jsbridge.JsCallback;

/**
 * The app's side of the bridge: the calls that a page's script makes through CustomChromeClient.
 */
public interface CallJavaResultInterface {

    void calcInsFinished(String s, String s1, int i);

    void calcGasFinished(String s);

    void calcCouponListFinished(String s, int i);

    void calcExtraInsFinished(String s, int i);

    /**
     * The page asks for a scan; the text read is handed back through jsCallback.
     */
    void scanCodeFinish(JsCallback jsCallback);

    void scanException();
}
