/*
 * Shows the app's activity-list web page, with a request signature appended to the address before
 * loading. Each instance starts from the base address ending in "?", signs that address with
 * RestSigner, and appends "sign=<value>" as the query. The WebView gets JavaScript, UTF-8 default
 * text and a custom chrome client. The page is loaded only when NetworkUtils reports a network
 * type other than 0.
 */
package com.xk.ddcx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKView;
import com.xk.ddcx.R;
import com.xk.ddcx.app.BaseActivity;
import com.xk.ddcx.config.AppConfig;
import com.xk.ddcx.rest.crypto.RestSigner;
import com.xk.ddcx.util.NetworkUtils;
import com.xk.ddcx.util.ToastUtil;

@XKLayout(R.layout.activity_activity_page)
public class PresentWebViewActivity extends BaseActivity {
    @XKView(R.id.activity_webview)
    private WebView webView;
    @XKView(R.id.pay_progress_bar)
    ProgressBar progressBar;
    /**
     * Ends in "?" so that the appended "sign=..." becomes the query string.
     */
    private String url = AppConfig.BASE_URL+"ins/activity/list/page/1.1?";

    public static void start(Context context) {
        context.startActivity(new Intent(context, PresentWebViewActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadPageWithSign();
    }

    private void loadPageWithSign() {
        StringBuffer sb=new StringBuffer();
        RestSigner signer = new RestSigner();
        // The signature covers the address without the sign parameter, with an empty string as the
        // first argument.
        String sign = signer.sign("",url);
        sb.append("sign=").append(sign);
        url+=sb.toString();

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webView.setWebChromeClient(new PresentWebChromeClient(this));
        // Type 0 is treated as no connection: a toast shows and the WebView stays empty.
        if(NetworkUtils.getNetworkType(this) == 0){
            ToastUtil.show(R.string.no_network);
        }else {
            webView.loadUrl(url);
        }
    }
}
