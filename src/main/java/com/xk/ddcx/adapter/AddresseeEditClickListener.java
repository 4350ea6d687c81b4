/*
 * Opens AddresseeManagerActivity from the adapter's activity for the tapped addressee, passing 100
 * unchanged as the third argument, so the addressee is edited in that screen and not in the list.
 */
package com.xk.ddcx.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.rest.model.AddresseeInfoRespond;
import com.xk.ddcx.ui.activity.AddresseeManagerActivity;

class AddresseeEditClickListener implements View.OnClickListener {
	final AddAdapter adapter;
	final AddresseeInfoRespond respond;
	AddresseeEditClickListener(AddAdapter adapter, AddresseeInfoRespond respond) {
		this.adapter = adapter;
		this.respond = respond;
	}

    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        AddresseeManagerActivity.start(adapter.mActivity,respond,100);
    }
}
