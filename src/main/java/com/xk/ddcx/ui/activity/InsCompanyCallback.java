/*
 * Handles the first insurance company load for the insurance selection screen. On success it
 * stores the reply on the activity and shows the content. It then builds four plan fragments in a
 * fixed order (bare plan, normal strategy "2", normal strategy "3", custom) and creates the
 * SegmentTabController over them. InsCompanyTabCallback later relies on that order and on
 * tabController being set. LoadingDialog is dismissed both in onRequestFinished and at the end of
 * onSuccess.
 */
package com.xk.ddcx.ui.activity;

import android.content.Context;
import android.view.View;

import com.xk.ddcx.R;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.InsCompanyDto;
import com.xk.ddcx.rest.model.InsTypeDto;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.ui.SegmentTabController;
import com.xk.ddcx.ui.fragment.BareInsurancePlanFragment;
import com.xk.ddcx.ui.fragment.CustomInsStrategyFragment;
import com.xk.ddcx.ui.fragment.NormalInsStrategyFragment;
import com.xk.ddcx.util.LoadingDialog;
import com.xk.ddcx.util.ToastUtil;

import java.util.HashMap;

import retrofit.client.Response;

class InsCompanyCallback extends BaseCallback<InsCompanyDto> {
    final SelectInsuranceActivity activity;

    InsCompanyCallback(SelectInsuranceActivity selectInsuranceActivity, Context context) {
        super(context);
        activity = selectInsuranceActivity;
    }

    @Override
    public void onRequestFinished() {
        super.onRequestFinished();
        LoadingDialog.dismiss();
    }

    @Override
    public void onBusinessError(RestError error) {
        // Error code 20205 inflates the error stub instead of showing a toast. Every other code
        // shows its message.
        if (error.getError_code() == 20205) {
            activity.errorStub.inflate();
        } else {
            ToastUtil.show(error.getMsg());
        }
        activity.dimissLoadingDialog();
    }

    @Override
    public void onSuccess(InsCompanyDto result, Response response) {
        activity.company = result;
        activity.successContent.setVisibility(View.VISIBLE);
        // The company tabs are hidden when the insurance time has passed or the company list has
        // at most one entry. For example, a list of one company hides them. A null list leaves
        // them shown unless the time has passed.
        if (result.getExtDto().isInsTimePast() || (result.getListCompany() != null && result.getListCompany().size() <= 1)) {
            activity.slidingTabs.setVisibility(View.GONE);
        }
        // Fragment and tab setup is skipped when no SelectInsuranceActivity is current or it is
        // finishing. The reply is still stored and the content made visible before this check.
        if (!(SelectInsuranceActivity.currentActivity == null || SelectInsuranceActivity.currentActivity.isFinishing())) {
            activity.initTabs(result.getListCompany());
            activity.getToolbar().setTitle(result.getCompanyMallDto().getBriefName());
            activity.dimissLoadingDialog();
            // This second title call replaces the company brief name, so the plate text is what
            // stays shown.
            activity.getToolbar().setTitle(activity.getPlateText(result));
            // One type map, built from this reply, is shared by all three strategy fragments.
            HashMap<Integer, InsTypeDto> map = activity.buildTypeMap(result);
            activity.fragments.add(BareInsurancePlanFragment.newInstance(activity.carId, result));
            activity.fragments.add(NormalInsStrategyFragment.newInstance(activity.carId, activity.companyId, activity.gas, activity.amount, result, map, "2"));
            activity.fragments.add(NormalInsStrategyFragment.newInstance(activity.carId, activity.companyId, activity.gas, activity.amount, result, map, "3"));
            activity.fragments.add(CustomInsStrategyFragment.newInstance(activity.carId, activity.companyId, activity.gas.booleanValue(), activity.amount, result, map, activity.containsMandatory));
            // When saved custom strategies exist, the custom fragment at index 3 receives them and
            // insuranceType is set to 4 before the controller is built.
            if (activity.strategies != null) {
                activity.insuranceType = 4;
                ((CustomInsStrategyFragment) activity.fragments.get(3)).setStrategies(activity.strategies);
            }
            activity.scrollToCompany(activity.companyId);
            // insuranceType, which may have been set to 4 above, is handed to the controller here.
            // It must be settled before this call.
            activity.tabController = new SegmentTabController(activity, activity.fragments, R.id.tab_content, activity.segmentButton, activity.insuranceType);
        }
        LoadingDialog.dismiss();
    }
}
