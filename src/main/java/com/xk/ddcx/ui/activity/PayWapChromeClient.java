package com.xk.ddcx.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PayWapChromeClient extends WebChromeClient {
    final PayWapActivity activity;

    PayWapChromeClient(PayWapActivity payWapActivity) {
        activity = payWapActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden (8 is View.GONE). Any lower value makes it visible (0) and sets
        // the progress.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(8);
            return;
        }
        if (activity.progressBar.getVisibility() != 0) {
            activity.progressBar.setVisibility(0);
        }
        activity.progressBar.setProgress(newProgress);
    }
}
