/*
 * Pulls the resultStatus value out of an Alipay result string. resultStatus stays null when the
 * input is empty, the key is absent or no closing brace follows.
 */
package com.xk.ddcx.util.alipay;

import android.text.TextUtils;

/**
 * 支付宝返回的结果串: resultStatus={9000};memo={...};result={...}
 */
public class AliPayResult {

    private static final String KEY_STATUS = "resultStatus={";

    public String resultStatus;

    public AliPayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        int start = rawResult.indexOf(KEY_STATUS);
        if (start < 0) {
            return;
        }
        start += KEY_STATUS.length();
        // The search starts after the key, so the first "}" after the value ends it:
        // "resultStatus={9000};memo={...}" gives "9000".
        int end = rawResult.indexOf("}", start);
        if (end >= 0) {
            resultStatus = rawResult.substring(start, end);
        }
    }
}
