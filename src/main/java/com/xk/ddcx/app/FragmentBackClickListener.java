/*
 * Back click handler for a BaseFragment: unless its onNavigationBack returns true, it pops the
 * fragment manager's back stack, or finishes the host activity when that stack is empty.
 */
package com.xk.ddcx.app;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FragmentBackClickListener implements View.OnClickListener {

	final BaseFragment fragment;

	FragmentBackClickListener(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		if (!fragment.onNavigationBack()) {
			if (fragment.getFragmentManager().getBackStackEntryCount() > 0) {
				fragment.getFragmentManager().popBackStack();
			} else {
				fragment.getActivity().finish();
			}
		}
	}

}
