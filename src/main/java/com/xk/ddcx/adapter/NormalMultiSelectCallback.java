/*
 * Applies the result of the BJMP multi-select dialog to NormalInsStrategyAdapter. Each bean's
 * checked state is written to mapBJMPSelect, and the checked beans are counted.
 */
package com.xk.ddcx.adapter;

import com.xk.ddcx.dialog.InsMultiSelectDialog;

import java.util.List;

class NormalMultiSelectCallback implements InsMultiSelectDialog.MultiSelectCallBack {
    final NormalInsStrategyAdapter adapter;

    NormalMultiSelectCallback(NormalInsStrategyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onMultiSelectFinish(List<InsMultiSelectDialog.BJMPSelectBean> list) {
        // The count is rebuilt from the list rather than adjusted, so three beans with two checked
        // leave it at 2. Ids absent from the list keep their old map value.
        adapter.selectBjmpCount = 0;

        for (InsMultiSelectDialog.BJMPSelectBean bean : list) {
            if (bean.isChecked()) {
                adapter.mapBJMPSelect.put(bean.getInsTypeId(), true);
                adapter.selectBjmpCount += 1;
            } else {
                adapter.mapBJMPSelect.put(bean.getInsTypeId(), false);
            }
        }

        adapter.notifyMyDataSetChanged();
    }
}
