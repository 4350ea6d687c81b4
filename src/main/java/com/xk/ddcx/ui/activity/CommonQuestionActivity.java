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

/**
 * 常见问题：the server's page, with a progress bar driven by CommonQuestionChromeClient.
 */
@XKLayout(R.layout.activity_common_question)
public class CommonQuestionActivity extends BaseActivity {

    @XKView(R.id.wv_common_question)
    private WebView webView;
    @XKView(R.id.progressBar)
    ProgressBar progressBar;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CommonQuestionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView.setWebChromeClient(new CommonQuestionChromeClient(this));
        webView.loadUrl(AppConfig.BASE_URL + "ins/common/question/page/1.1");
    }
}
