/*
 * Confirm handler for MineFragment's logout dialog: it shows a loading dialog and sends the logout
 * request for the current user id. LogoutCallback then closes the dialog and clears the session.
 */
package com.xk.ddcx.ui;

import com.chediandian.core.util.DialogUtil;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.util.LoadingDialog;

class LogoutConfirmListener implements DialogUtil.DialogButtonListener {

    final MineFragment fragment;

    LogoutConfirmListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void positiveButtonClick() {
        // The loading dialog is shown before the request so LogoutCallback has one to dismiss.
        LoadingDialog.show(fragment.getActivity());
        XKApplication.getRestClient().getUserService().logout(UserManager
                .getInstance().getUserId(), new LogoutCallback(this, fragment.getActivity()));
    }

    @Override
    public void negativeButtonClick() {
        //do nothing
    }

}
