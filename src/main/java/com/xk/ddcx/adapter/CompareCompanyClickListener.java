/*
 * Returns the tapped company's id to the calling screen under the "companyId" extra and closes the
 * adapter's context, which must be an Activity. The result code is 1, equal to
 * Activity.RESULT_FIRST_USER, not RESULT_OK.
 */
package com.xk.ddcx.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CompareCompanyClickListener implements View.OnClickListener {
	final ComparePriceAdapter adapter;
	final int companyId;
	CompareCompanyClickListener(ComparePriceAdapter adapter, int companyId) {
		this.adapter = adapter;
		this.companyId = companyId;
	}
	
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent();
        intent.putExtra("companyId", companyId);
        ((Activity) adapter.mContext).setResult(1, intent);
        ((Activity) adapter.mContext).finish();
    }
}
