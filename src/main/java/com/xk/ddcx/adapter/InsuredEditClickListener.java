/*
 * Opens InsureInfoRedactActivity to edit the tapped insured entry, passing 1 as given. It starts
 * from the adapter's context cast to InsureListActivity, so the cast fails under any other host.
 */
package com.xk.ddcx.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.rest.model.InsuredInfo;
import com.xk.ddcx.ui.activity.InsureInfoRedactActivity;
import com.xk.ddcx.ui.activity.InsureListActivity;

class InsuredEditClickListener implements View.OnClickListener {
	final AddressAdapter adapter;
	final InsuredInfo info;
	InsuredEditClickListener(AddressAdapter adapter, InsuredInfo info) {
		this.adapter = adapter;
		this.info = info;
	}
	
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        InsureInfoRedactActivity.start(((InsureListActivity)adapter.mContext),info,1);
    }
}
