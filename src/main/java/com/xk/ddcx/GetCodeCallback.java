/*
 * Handles the reply to a verification-code request. On success the returned code is written
 * straight into the login dialog's code field; on a business error the server's message is shown
 * as a toast.
 */
package com.xk.ddcx;

import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.CodeBean;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class GetCodeCallback extends BaseCallback<CodeBean>{
    final LoginDialog loginDialog;

    GetCodeCallback(LoginDialog loginDialog, Context context) {
        super(context);
        this.loginDialog = loginDialog;
    }

    @Override
    public void onBusinessError(RestError restError) {
        ToastUtil.show(restError.getMsg());
    }

    @Override
    public void onSuccess(CodeBean codeBean, Response response) {
        this.loginDialog.mCode.setText(codeBean.getCode());
    }
}
