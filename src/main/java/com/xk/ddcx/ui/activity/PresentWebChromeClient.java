package com.xk.ddcx.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PresentWebChromeClient extends WebChromeClient {
	final PresentWebViewActivity activity;

	PresentWebChromeClient(PresentWebViewActivity presentWebViewActivity) {
		activity = presentWebViewActivity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// At 100 the page has loaded, so the bar is hidden (8 is View.GONE). Below that it is
		// shown (0 is View.VISIBLE).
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
