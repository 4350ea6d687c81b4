/*
 * Screen that shows the user service agreement by loading the bundled userProtocol.html asset into
 * its web view. The layout and web view come from the XKLayout and XKView annotations, and webView
 * is used right after super.onCreate, so that binding must have run by then.
 */
package com.xk.ddcx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKView;
import com.xk.ddcx.R;
import com.xk.ddcx.app.BaseActivity;

@XKLayout(R.layout.activity_service_clause)
public class ServiceProtocolActivity extends BaseActivity {

    @XKView(R.id.wv_service_clause)
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView.loadUrl("file:///android_asset/userProtocol.html");
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ServiceProtocolActivity.class));
    }
}
