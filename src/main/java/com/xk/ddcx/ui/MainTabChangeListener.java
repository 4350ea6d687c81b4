/*
 * Tab change listener for MainActivity whose override is empty, so the tab changes it receives
 * have no effect.
 */
package com.xk.ddcx.ui;

import android.widget.RadioGroup;

class MainTabChangeListener extends FragmentTabController.OnTabChangedListener {

    final MainActivity activity;
    MainTabChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(RadioGroup radioGroup, int checkId, int index) {
    }
}
