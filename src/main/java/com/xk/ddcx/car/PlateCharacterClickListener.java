/*
 * Click handler for a province cell in the plate picker. It stores that entry's leading character
 * as the activity's selectedProvince, rebinds the letter grid so every letter uses it, and slides
 * the letter grid open in the drawer.
 */
package com.xk.ddcx.car;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PlateCharacterClickListener implements View.OnClickListener {

    final SelectPlateNumberActivity.PlateNumberAdapter adapter;
    final int index;

    PlateCharacterClickListener(SelectPlateNumberActivity.PlateNumberAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        adapter.activity.selectedProvince = SelectPlateNumberActivity.PROVINCES[index];
        // Keeps only the first character of PROVINCES[index], and the letter formats then put that
        // character in front of each letter.
        adapter.activity.selectedProvince = adapter.activity.
                selectedProvince.substring(0, 1);
        adapter.activity.prefixList.getAdapter().notifyDataSetChanged();
        adapter.activity.drawerLayout.openDrawer(adapter.activity.prefixList);
    }

}
