/*
 * Serializable holder for a verification description. Its Context-aware getter falls back to a
 * localized default failure message when the stored description is null or empty.
 */
package com.xk.ddcx.rest.model;

import android.content.Context;
import android.text.TextUtils;

import com.xk.ddcx.R;

import java.io.Serializable;

public class VerifyDto implements Serializable{

    private static final long serialVersionUID = 1L;

    private String verifyDesc = "";

    public String getVerifyDesc() {
        return verifyDesc;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a null set through setVerifyDesc and
     * the untouched default both return R.string.default_failed_cause.
     */
    public String getVerifyDesc(Context context) {
        return TextUtils.isEmpty(getVerifyDesc())?
                context.getResources().getString(R.string.default_failed_cause):
                getVerifyDesc();
    }

    public void setVerifyDesc(String verifyDesc) {
        this.verifyDesc = verifyDesc;
    }

}
