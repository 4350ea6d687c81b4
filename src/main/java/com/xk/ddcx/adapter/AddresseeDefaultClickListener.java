/*
 * Handles a tap on an address row by asking the server to make that address the default, doing
 * nothing if it already is. The loading dialog is shown on the adapter's activity, which must be
 * an AddListActivity for the cast to succeed. AddListLoadCallback handles the reply.
 */
package com.xk.ddcx.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.rest.model.AddresseeInfoRespond;
import com.xk.ddcx.ui.activity.AddListActivity;

class AddresseeDefaultClickListener implements View.OnClickListener {

    final AddAdapter adapter;
    final AddresseeInfoRespond addressee;

    AddresseeDefaultClickListener(AddAdapter adapter, AddresseeInfoRespond addressee) {
        this.adapter = adapter;
        this.addressee = addressee;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (!addressee.getIsDefault()) {
            ((AddListActivity) adapter.mActivity).showLoadingDialog();
            XKApplication.getRestClient().getInsuredAddressService().setDefaultAddress(addressee.getUserId(), addressee.getId(), new AddListLoadCallback(this, adapter.mActivity));
        }
    }
}
