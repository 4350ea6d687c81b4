package com.xk.ddcx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKView;
import com.xk.ddcx.R;
import com.xk.ddcx.app.BaseActivity;
import com.xk.ddcx.config.AppConfig;
import com.xk.ddcx.util.jsbridge.JsCallback;
import com.xk.ddcx.util.jsbridge.interfaces.CallJavaResultInterface;
import com.xk.ddcx.zxing.CaptureActivity;

/**
 * The coupon page. Its script calls the bridge module "couponBridge" (see CustomChromeClient):
 * scanCodeFinish(callback name) scans a QR code and hands the text to that function of the page,
 * scanException() tells the user the scan failed.
 */
@XKLayout(R.layout.activity_coupon_web)
public class CouponWebActivity extends BaseActivity {

    static final String BRIDGE_MODULE = "couponBridge";

    @XKView(R.id.coupon_webview)
    private WebView webView;
    @XKView(R.id.coupon_progress_bar)
    ProgressBar progressBar;

    /**
     * The page's function that gets the text of the scan under way.
     */
    JsCallback scanCallback;

    private CouponWebJsCallback jsCallback;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CouponWebActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jsCallback = new CouponWebJsCallback(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new CouponWebViewClient(this));
        webView.setWebChromeClient(new CouponWebChromeClient(this, BRIDGE_MODULE, CallJavaResultInterface.class,
                new String[]{"scanCodeFinish", "scanException"}, jsCallback));
        webView.loadUrl(AppConfig.BASE_URL + "ins/coupon/page/1.1");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CaptureActivity.REQUEST_SCAN || resultCode != RESULT_OK || scanCallback == null) {
            return;
        }
        String text = data.getStringExtra(CaptureActivity.EXTRA_RESULT);
        if (text != null) {
            scanCallback.apply(text);
        } else {
            jsCallback.scanException();
        }
    }
}
