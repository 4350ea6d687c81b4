/*
 * Handles link navigation in CouponWebActivity's web view. Any URL containing usecashticket closes
 * the activity, and every other URL is loaded in the same view. Returning true keeps WebView from
 * handling the URL itself.
 */
package com.xk.ddcx.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CouponWebViewClient extends WebViewClient {

    final CouponWebActivity activity;

    CouponWebViewClient(CouponWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("usecashticket")) {
            activity.finish();
        } else {
            view.loadUrl(url);
        }
        return true;
    }
}
