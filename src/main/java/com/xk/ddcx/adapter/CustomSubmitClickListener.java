/*
 * Submits the selections of CustomInsStrategyAdapter. It builds a SubmitOrderParam and then
 * rejects an empty choice, calls modfiyOrder when SelectInsuranceActivity.fromList is set, or
 * otherwise opens ConfirmOrderActivity with the car id and param.
 */
package com.xk.ddcx.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.rest.postmodel.SubmitOrderParam;
import com.xk.ddcx.ui.activity.ConfirmOrderActivity;
import com.xk.ddcx.ui.activity.SelectInsuranceActivity;
import com.xk.ddcx.util.ToastUtil;

class CustomSubmitClickListener implements View.OnClickListener {
    final CustomInsStrategyAdapter adapter;

    CustomSubmitClickListener(CustomInsStrategyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        SubmitOrderParam param = adapter.generateSubmitOrderParam();
        // A choice counts as empty only with no policy items and no mandatory section, so the
        // mandatory section alone is enough to proceed. The toast asks the user to pick at least
        // one insurance type.
        if (param.getPolicyItems().size() == 0 && !adapter.isMandatorySectionCheckBoxSelected) {
            ToastUtil.show("请至少选择一种险种");
        } else if (SelectInsuranceActivity.fromList) {
            adapter.modfiyOrder(param);
        } else {
            ConfirmOrderActivity.start(adapter.context, adapter.carId, param);
        }
    }
}
