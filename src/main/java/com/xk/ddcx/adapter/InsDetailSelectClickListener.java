/*
 * Reopens insurance selection from an order detail. The order's policy is turned into a strategy
 * list, and if the car has passed audit, SelectInsuranceActivity starts with that list plus the
 * order's company city, gas, amount and prepay flags.
 */
package com.xk.ddcx.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.model.InsStrategyDto;
import com.xk.ddcx.ui.activity.SelectInsuranceActivity;

import java.util.ArrayList;

class InsDetailSelectClickListener implements View.OnClickListener {
    final InsDetailAdapter adapter;

    InsDetailSelectClickListener(InsDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The list is built before the audit check, so it is created even when nothing starts.
        ArrayList<InsStrategyDto> strategyList = adapter.createStrategyByOrderPolicy(adapter.orderDetailPolicy);

        boolean isAuditPassed = UserManager.getInstance().isAuditPassed(adapter.carId);
        // If the audit has not passed, the click has no visible effect.
        if (isAuditPassed) {
            // orderDetailPolicy and its company must be non-null here, or
            // getCompany().getCompanyCityId() throws.
            SelectInsuranceActivity.startWithStrategies(adapter.context, adapter.carId, adapter.orderId,
                    adapter.orderDetailPolicy.getCompany().getCompanyCityId(),
                    strategyList, adapter.isUseGas,
                    adapter.amout, adapter.isPrePad, adapter.hasContainMandary);
        }
    }
}
