package com.xk.ddcx.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PayWapChromeClient extends WebChromeClient {
    final PayWapActivity activity;

    PayWapChromeClient(PayWapActivity payWapActivity) {
        activity = payWapActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden. Any lower value makes it visible and sets the progress.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
            return;
        }
        if (activity.progressBar.getVisibility() != View.VISIBLE) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
        activity.progressBar.setProgress(newProgress);
    }
}
