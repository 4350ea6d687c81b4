package com.xk.ddcx.ui.activity;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CommonQuestionChromeClient extends WebChromeClient {

    final CommonQuestionActivity activity;

    CommonQuestionChromeClient(CommonQuestionActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true tells WebView the alert was handled, so the page's alerts are swallowed and
     * no dialog is shown; the alert is confirmed so that the page's scripts go on.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        result.confirm();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // 100 means loading finished, so the bar is hidden. Any lower value shows the bar again if
        // hidden, so a new load restarts it.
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
