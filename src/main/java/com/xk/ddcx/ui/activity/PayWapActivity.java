/*
 * Hosts a card-payment web page in a WebView and closes itself once the page flow reaches the
 * payment-result notify address. A caller opens it with start(), which passes the page address as
 * the "loadUrl" extra and asks for a result with the caller's request code. onCreate reads that
 * extra before building the WebView, so the address is set before loadUrl runs. The nested
 * WebViewClient checks each page address as loading starts, and on the success address it finishes
 * the screen and tells QuickPayManager.
 */
package com.xk.ddcx.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKView;
import com.xk.ddcx.R;
import com.xk.ddcx.app.BaseActivity;
import com.xk.ddcx.manager.QuickPayManager;

@XKLayout(R.layout.activity_wap_pay_layout)
public class PayWapActivity extends BaseActivity {
    @XKView(R.id.pay_webview)
    private WebView webView;
    @XKView(R.id.pay_progress_bar)
    ProgressBar progressBar;
    private String loadUrl;
    private Context context;

    public static void start(Activity context, String loadUrl, int requestCode) {
        Intent intent = new Intent(context, PayWapActivity.class);
        intent.putExtra("loadUrl", loadUrl);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Looks only at page-start events. Every address the WebView starts to load, including
     * redirects, passes through handleUrl here.
     */
    public class PayWapWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (url != null) {
                handleUrl(view, url, true);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // On any certificate error the load is cancelled, so a page with a bad certificate
            // never shows.
            handler.cancel();
        }

        /**
         * The boolean result is not read by onPageStarted, so only the two side effects matter.
         */
        private boolean handleUrl(WebView view, String url, boolean pageStart) {
            if (url.contains("99bill.com/mobilegateway/mobilePayAction.htm?")) {
                // Once the gateway's mobile payment page opens, the action bar's up arrow is
                // hidden.
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
            // Both parts must be in the address: the notify path alone, or payResult=10 on another
            // page, does nothing.
            if (url.contains("/ins/kqpay/notify/rurl") && url.contains("payResult=10")) {
                // finish() runs first, then QuickPayManager.notifyPrePay(0) is called while the
                // screen is closing.
                finish();
                QuickPayManager.getInstance().notifyPrePay(0);
            }
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        readLoadUrl();
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new PayWapChromeClient(this));
        webView.setWebViewClient(new PayWapWebViewClient());
        webView.loadUrl(loadUrl);
    }

    private void readLoadUrl() {
        Intent intent = getIntent();
        if (intent != null) {
            loadUrl = intent.getStringExtra("loadUrl");
        }
    }

}
