package com.xk.ddcx.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.ui.activity.ConfirmOrderActivity;
import com.xk.ddcx.ui.activity.SelectInsuranceActivity;

class InsurancePlanNextClickListener implements View.OnClickListener {
	final BareInsuracePlanAdapter adapter;
	InsurancePlanNextClickListener(BareInsuracePlanAdapter adapter) {
		this.adapter = adapter;
	}
	
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
    	// The static fromList flag picks the path: change the existing order, or go on to
    	// confirmation with this car and the generated plan.
    	if (SelectInsuranceActivity.fromList) {
            adapter.modfiyOrder(adapter.generateSubmitOrderParam());
        } else {
            ConfirmOrderActivity.start(adapter.context, adapter.carId, adapter.generateSubmitOrderParam());
        }
    }
}
