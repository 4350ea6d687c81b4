/*
 * Base for the payment managers. A subclass's pay stores the activity and sends the order, and its
 * server callback hands the reply to dispatchResponse, which picks the next step by status.
 * Subclasses and their callbacks write activity and orderNo.
 */
package com.xk.ddcx.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.xk.ddcx.rest.postmodel.PayInfo;
import com.xk.ddcx.ui.activity.PayActivity;
import com.xk.ddcx.util.LoadingDialog;
import com.xk.ddcx.util.ToastUtil;

public abstract class BasePayManager {
    private final int STATUS_REDIRECT = 5;
    private final int STATUS_SUCCESS = 0;
    protected Activity activity;
    protected String orderNo;

    abstract protected void handlePayResponse(PayResponse rsp);

    protected abstract void onPayStatusDone();

    abstract public void pay(Activity activity, PayInfo payInfo);

    /**
     * Status 0 goes to handlePayResponse and 5 to onPayStatusDone; any other value closes the
     * loading dialog and toasts payDesc unless it is empty.
     */
    public void dispatchResponse(Context context, PayResponse rsp) {
        if (rsp.getPayStatus() == STATUS_SUCCESS) {
            handlePayResponse(rsp);
        } else if (rsp.getPayStatus() == STATUS_REDIRECT) {
            onPayStatusDone();
        } else {
            LoadingDialog.dismiss();
            if (!TextUtils.isEmpty(rsp.getPayDesc())) {
                ToastUtil.show(rsp.getPayDesc());
            }
        }
    }

    public String getOrderNo() {
        if (orderNo == null) {
            return "";
        }
        return orderNo;
    }

    /**
     * Requires pay to have run with a PayActivity; otherwise activity is null, or the cast throws
     * ClassCastException.
     */
    public void closeActivity() {
        ((PayActivity) activity).finishPay();
    }
}
