package com.xk.ddcx.util.jsbridge;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * A global function of the page that the app calls back later.
 */
public class JsCallback {

    private final WebView webView;
    private final String functionName;

    public JsCallback(WebView webView, String functionName) {
        this.webView = webView;
        this.functionName = functionName;
    }

    /**
     * Runs functionName(value) in the page, the value passed as a JavaScript string.
     */
    public void apply(String value) {
        webView.evaluateJavascript(functionName + "(" + JSONObject.quote(value) + ")", null);
    }
}
