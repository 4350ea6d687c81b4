/*
 * Makes the tapped insured entry the default on the server. It shows a loading dialog, and
 * InsuredDefaultCallback later dismisses that dialog and refreshes the list.
 */
package com.xk.ddcx.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.rest.model.InsuredInfo;
import com.xk.ddcx.ui.activity.InsureListActivity;

class InsuredDefaultClickListener implements View.OnClickListener {
	final AddressAdapter adapter;
	final InsuredInfo info;
	InsuredDefaultClickListener(AddressAdapter adapter, InsuredInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        // An entry already marked default sends no request and shows no dialog, so a repeated tap
        // does nothing.
        if (!info.getBoobleIsDefault()) {
            ((InsureListActivity)adapter.mContext).showLoadingDialog();
            XKApplication.getRestClient().getInsuredAddressService()
                    .setDefaultInsuredInfo(info.getIdStr(), info.getUserIdStr(), new InsuredDefaultCallback(this, adapter.mContext));
        }
    }
}
