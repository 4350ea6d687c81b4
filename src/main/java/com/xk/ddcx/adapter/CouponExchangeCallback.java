/*
 * Handles the server's reply to a coupon exchange for CouponExchangeAdapter. The finish hook
 * dismisses the loading dialog. A business error only shows its message, while success shows the
 * reply text, resets the saved coupon id to 0 and leaves the screen.
 */
package com.xk.ddcx.adapter;

import android.content.Context;

import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.ui.MainActivity;
import com.xk.ddcx.ui.activity.CouponExchangeFragmentActivity;
import com.xk.ddcx.util.LoadingDialog;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class CouponExchangeCallback extends BaseCallback<String> {
	final CouponExchangeAdapter adapter;
	CouponExchangeCallback(CouponExchangeAdapter adapter, Context ctx) {
		super(ctx);
		this.adapter = adapter;
	}
	
    @Override
    public void onRequestFinished() {
        super.onRequestFinished();
        LoadingDialog.dismiss();
    }

	@Override
	public void onBusinessError(RestError error) {
		ToastUtil.show(error.getMsg());
	}
	@Override
	public void onSuccess(String t, Response response) {
        LoadingDialog.dismiss();
        ToastUtil.show(t);
        UserManager.getInstance().saveCouponId(0);
        // isGoToCouponList picks the exit: close the exchange screen, or open MainActivity
        // instead.
        if (adapter.isGoToCouponList) {
            ((CouponExchangeFragmentActivity) adapter.mContext).finish();
        } else {
            MainActivity.start(adapter.mContext);
        }
	}
}
