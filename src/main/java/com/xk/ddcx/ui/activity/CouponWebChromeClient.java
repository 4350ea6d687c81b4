/*
 * Chrome client for CouponWebActivity's web view. It keeps the JS bridge that CustomChromeClient
 * sets up from the module name, class, method names and result callback, and it also drives the
 * page-load progress bar. At 100 the bar is hidden; below 100 it is made visible if needed and set
 * to the current value.
 */
package com.xk.ddcx.ui.activity;

import android.view.View;
import android.webkit.WebView;

import com.xk.ddcx.util.jsbridge.CustomChromeClient;
import com.xk.ddcx.util.jsbridge.interfaces.CallJavaResultInterface;

class CouponWebChromeClient extends CustomChromeClient {

    final CouponWebActivity activity;

    CouponWebChromeClient(CouponWebActivity activity, String moduleName, Class cls, String[] methodNameArrays, CallJavaResultInterface resultCallback) {
        super(moduleName, cls, methodNameArrays, resultCallback);
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Calls the base class first so CustomChromeClient's own progress handling still runs.
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            if (activity.progressBar.getVisibility() != View.VISIBLE) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.progressBar.setProgress(newProgress);
        }
    }
}
