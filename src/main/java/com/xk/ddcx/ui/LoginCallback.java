/*
 * After the login dialog opened by FragmentTabController succeeds, clicks the second tab's button
 * so the blocked tab switch is carried out.
 */
package com.xk.ddcx.ui;

import android.widget.RadioButton;

import com.xk.ddcx.LoginDialog;
import com.xk.ddcx.R;

class LoginCallback implements LoginDialog.LoginSuccessCallback {
    final FragmentTabController tabController;

     LoginCallback(FragmentTabController tabController) {
        this.tabController = tabController;
    }

        /**
         * The click re-enters FragmentTabController.onCheckedChanged, which now passes the login
         * check.
         */
        @Override
        public void onLoginConfirmed() {
            ((RadioButton)tabController.activity.findViewById(R.id.tab_rb_b)).performClick();
        }
    }
