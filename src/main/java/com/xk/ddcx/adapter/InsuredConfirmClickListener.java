/*
 * Returns the tapped insured person's info to the caller of InsureListActivity under the
 * "resultdata" extra with RESULT_OK, then closes that activity. The adapter's context must be an
 * InsureListActivity or the casts fail.
 */
package com.xk.ddcx.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.rest.model.InsuredInfo;
import com.xk.ddcx.ui.activity.InsureListActivity;

class InsuredConfirmClickListener implements View.OnClickListener {
	final AddressAdapterUseConfirmOrder adapter;
	final InsuredInfo info;
	InsuredConfirmClickListener(AddressAdapterUseConfirmOrder adapter, InsuredInfo info) {
		this.adapter = adapter;
		this.info = info;
	}
	
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        Intent intent=new Intent();
        intent.putExtra("resultdata", info);
        ((InsureListActivity)adapter.mContext).setResult(Activity.RESULT_OK, intent);
        ((InsureListActivity)adapter.mContext).finish();
    }
}
