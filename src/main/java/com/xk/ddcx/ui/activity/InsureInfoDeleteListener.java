/*
 * Handles the buttons of the confirm dialog on the insured-info edit screen. Confirming sends a
 * delete request with the insured person's id and the current user's id, but only for the delete
 * menu item. On success the screen closes; on a business error the message is toasted and the
 * loading dialog is closed. Cancelling does nothing.
 */
package com.xk.ddcx.ui.activity;

import android.view.MenuItem;

import com.chediandian.core.widget.dialog.DialogButtonListener;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class InsureInfoDeleteListener implements DialogButtonListener {

    final InsureInfoRedactActivity activity;
    /**
     * This is the menu item that opened the dialog. positiveButtonClick checks its id, so any
     * other item sends no request.
     */
    final MenuItem item;

    InsureInfoDeleteListener(InsureInfoRedactActivity activity, MenuItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void positiveButtonClick() {
        // menu item 101 deletes the insured person
        if (item.getItemId() == 101) {
            XKApplication.getRestClient().getInsuredAddressService().deleteInsuredInfo(activity.insuredInfo.getIdStr()
                    , UserManager.getInstance().getUserId()
                    , new BaseCallback<String>(activity.context) {
                        @Override
                        public void onBusinessError(RestError error) {
                            ToastUtil.show(error.getMsg());
                            activity.dimissLoadingDialog();
                        }

                        @Override
                        public void onSuccess(String deleteInfo, Response response) {
                            activity.finish();
                        }
                    });
        }
    }

    @Override
    public void negativeButtonClick() {

    }
}
