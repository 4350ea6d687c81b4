/*
 * Handles a tap on an addressee row in the order-confirmation list by handing the chosen
 * AddresseeInfoRespond back to the calling screen under the "resultdata" extra with RESULT_OK,
 * then closing the adapter's activity.
 */
package com.xk.ddcx.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.rest.model.AddresseeInfoRespond;

class AddresseeConfirmClickListener implements View.OnClickListener {
	final AddAdapterUseConfirmOrder adapter;
	final AddresseeInfoRespond respond;
	AddresseeConfirmClickListener(AddAdapterUseConfirmOrder adapter, AddresseeInfoRespond respond) {
		this.adapter = adapter;
		this.respond = respond;
	}
	
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        Intent intent=new Intent();
        intent.putExtra("resultdata", respond);
        // The result is set before finish so the caller receives it with the returned data.
        adapter.mActivity.setResult(Activity.RESULT_OK, intent);
        adapter.mActivity.finish();
    }
}
