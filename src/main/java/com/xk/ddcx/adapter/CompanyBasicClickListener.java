/*
 * On a tap, closes the company list and any open SelectInsuranceActivity, then opens a new
 * SelectInsuranceActivity for the BASIC plan with the adapter's car id and the tapped company's
 * city id.
 */
package com.xk.ddcx.adapter;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.rest.model.CompanyInfo;
import com.xk.ddcx.ui.activity.SelectInsuranceActivity;

class CompanyBasicClickListener implements View.OnClickListener {
	final CompanyAdapter adapter;
	final CompanyInfo company;
	CompanyBasicClickListener(CompanyAdapter adapter, CompanyInfo company) {
		this.adapter = adapter;
		this.company = company;
	}
	
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        ((Activity) adapter.mContext).finish();
        // currentActivity is a static reference and may be null; finishing it first keeps two
        // selection screens from stacking.
        if (SelectInsuranceActivity.currentActivity != null) {
            SelectInsuranceActivity.currentActivity.finish();
        }
        SelectInsuranceActivity.start(adapter.mContext,
                SelectInsuranceActivity.INSURANCE_TYPE.BASIC, adapter.carId, company.getCompanyCityId());
    }
}
