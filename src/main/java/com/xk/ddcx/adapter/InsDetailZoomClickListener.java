/*
 * Records the expand or collapse state of one CouponFunc entry in InsDetailAdapter when its zoom
 * is clicked, storing the opposite of the state passed in.
 */
package com.xk.ddcx.adapter;

import com.xk.ddcx.rest.model.CouponFunc;
import com.xk.ddcx.widget.ItemLinearLayout;

class InsDetailZoomClickListener implements ItemLinearLayout.OnZoomClickListener {
    final InsDetailAdapter adapter;
    final CouponFunc.ListTypeEntity entity;

    InsDetailZoomClickListener(InsDetailAdapter adapter, CouponFunc.ListTypeEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onZoomClick(boolean isShow) {
        entity.setIsShow(!isShow);
    }
}
