/*
 * Runnable that empties the activity's options menu, doing nothing while the menu field is still
 * null.
 */
package com.xk.ddcx.car;

/**
 * 清除菜单任务.
 */
class ClearTask implements Runnable {
    final AddOrEditCarActivity activity;

    ClearTask(AddOrEditCarActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        if (activity.menu != null) {
            activity.menu.clear();
        }
    }
}
