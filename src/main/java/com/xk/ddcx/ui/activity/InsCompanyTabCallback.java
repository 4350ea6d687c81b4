/*
 * Reloads insurance data after another company tab is picked. It does not rebuild the screen. It
 * keeps the fragment on the selected segment and the custom fragment at index 3, and replaces the
 * other entries with new instances built from the reply. It then pushes the new data into the kept
 * fragments and gives the list back to the existing controller. This depends on InsCompanyCallback
 * having built the four-fragment list and tabController first.
 */
package com.xk.ddcx.ui.activity;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.InsCompanyDto;
import com.xk.ddcx.rest.model.InsTypeDto;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.ui.fragment.BareInsurancePlanFragment;
import com.xk.ddcx.ui.fragment.CustomInsStrategyFragment;
import com.xk.ddcx.ui.fragment.NormalInsStrategyFragment;
import com.xk.ddcx.util.LoadingDialog;
import com.xk.ddcx.util.ToastUtil;

import java.util.HashMap;

import retrofit.client.Response;

class InsCompanyTabCallback extends BaseCallback<InsCompanyDto> {
    final SelectInsuranceActivity activity;
    /**
     * Company city id of the clicked tab, used to scroll the tab strip to that company.
     */
    final String cityId;

    InsCompanyTabCallback(SelectInsuranceActivity selectInsuranceActivity, Context context, String cityId) {
        super(context);
        activity = selectInsuranceActivity;
        this.cityId = cityId;
    }

    @Override
    public void onRequestFinished() {
        super.onRequestFinished();
        LoadingDialog.dismiss();
    }

    @Override
    public void onBusinessError(RestError error) {
        ToastUtil.show(error.getMsg());
    }

    @Override
    public void onSuccess(InsCompanyDto result, Response response) {
        // The scroll runs before the guard, so it happens even when the rest is skipped.
        activity.scrollToCompany(cityId);
        if (!(SelectInsuranceActivity.currentActivity == null || SelectInsuranceActivity.currentActivity.isFinishing() || activity.tabController == null)) {
            int index = activity.tabController.getSelectedIndex();
            // Both kept fragments are read before clear(), which would otherwise drop them from
            // the list.
            Fragment currentFragment = activity.fragments.get(index);
            Fragment customFragment = activity.fragments.get(3);
            activity.getToolbar().setTitle(result.getCompanyMallDto().getBriefName());
            activity.dimissLoadingDialog();
            activity.getToolbar().setTitle(activity.getPlateText(result));
            HashMap<Integer, InsTypeDto> map = activity.buildTypeMap(result);
            activity.fragments.clear();
            activity.fragments.add(BareInsurancePlanFragment.newInstance(activity.carId, result));
            activity.fragments.add(NormalInsStrategyFragment.newInstance(activity.carId, activity.companyId, activity.gas, activity.amount, result, map, "2"));
            activity.fragments.add(NormalInsStrategyFragment.newInstance(activity.carId, activity.companyId, activity.gas, activity.amount, result, map, "3"));
            activity.fragments.add(customFragment);
            // keep the fragment currently shown instead of the freshly created one
            activity.fragments.set(index, currentFragment);
            // Index 0 is the bare plan; 1 and 2 are normal strategies. At index 3 the current and
            // custom fragments are the same object, so only the reload below updates it. For
            // example, with index 2 selected, its fragment is kept and gets updateData, while new
            // instances fill 0 and 1.
            if (index == 0) {
                ((BareInsurancePlanFragment) currentFragment).updateCompany(result);
            } else if (index == 1 || index == 2) {
                ((NormalInsStrategyFragment) currentFragment).updateData(activity.companyId, result, map, activity.gas, activity.amount);
            }
            ((CustomInsStrategyFragment) customFragment).reload(activity.companyId, result, map, activity.gas.booleanValue(), activity.amount);
            // The controller receives the same list object, now holding the kept and the new
            // fragments.
            activity.tabController.setFragments(activity.fragments);
        }
        LoadingDialog.dismiss();
    }
}
