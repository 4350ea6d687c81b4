package com.xk.ddcx.ui.activity;

import com.xk.ddcx.widget.SlidingTabLayout;

class InsCompanyTabClickListener implements SlidingTabLayout.TabPagerClickListener {
    final SelectInsuranceActivity activity;

    InsCompanyTabClickListener(SelectInsuranceActivity selectInsuranceActivity) {
        activity = selectInsuranceActivity;
    }

    @Override
    public void onTabClick(int position) {
        // position indexes getListCompany(), so the tabs must follow the order of that list.
        String cityId = String.valueOf(activity.company.getListCompany().get(position).getCompanyCityId());
        // Clicking the selected company does nothing. reloadCompanies runs before companyId
        // changes, so it still sees the old id.
        if (!activity.companyId.equals(cityId)) {
            activity.reloadCompanies(cityId);
            activity.companyId = cityId;
        }
    }
}
