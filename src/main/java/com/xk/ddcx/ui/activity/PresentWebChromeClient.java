package com.xk.ddcx.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PresentWebChromeClient extends WebChromeClient {
	final PresentWebViewActivity activity;

	PresentWebChromeClient(PresentWebViewActivity presentWebViewActivity) {
		activity = presentWebViewActivity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// At 100 the page has loaded, so the bar is hidden. Below that it is shown.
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
