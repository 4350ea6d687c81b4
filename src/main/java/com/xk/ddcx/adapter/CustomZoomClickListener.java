/*
 * Records the expand or collapse state of one CouponFunc entry when its ItemLinearLayout zoom is
 * clicked, storing the opposite of the state passed in.
 */
package com.xk.ddcx.adapter;

import com.xk.ddcx.rest.model.CouponFunc;
import com.xk.ddcx.widget.ItemLinearLayout;

class CustomZoomClickListener implements ItemLinearLayout.OnZoomClickListener {
    final CustomInsStrategyAdapter adapter;
    final CouponFunc.ListTypeEntity entity;

    CustomZoomClickListener(CustomInsStrategyAdapter adapter, CouponFunc.ListTypeEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onZoomClick(boolean isShow) {
        // No redraw is requested here; only the entity's flag changes.
        entity.setIsShow(!isShow);
    }
}
