/*
 * Reprices an insurance type when its single-select dialog reports a new value. It stores the
 * selection, runs the type's script to get a price, and stores the discounted price. If the type
 * has a child type, it runs the child's script on the parent's raw script result, then redraws the
 * adapter.
 */
package com.xk.ddcx.adapter;

import com.xk.ddcx.dialog.InsSingleSelectDialog;
import com.xk.ddcx.rest.model.InsTypeDto;
import com.xk.ddcx.util.ScriptRunner;

class CustomInsSelectCallback implements InsSingleSelectDialog.SelectCallBack{

    final CustomInsStrategyAdapter adapter;
    final String initialValue;
    final int insTypeId;

    CustomInsSelectCallback(CustomInsStrategyAdapter customInsStrategyAdapter, String valueInitialStr, int insTypeId) {
        this.adapter = customInsStrategyAdapter;
        this.initialValue = valueInitialStr;
        this.insTypeId = insTypeId;
    }

    @Override
    public void onSelectChanged(String newValue) {
        // The compare is against the value fixed at construction, not the last pick, so choosing
        // the starting value again leaves the maps holding the previous selection.
        if(!initialValue.equals(newValue)) {
            adapter.mapSelectPrice.put(insTypeId, newValue);

            // The type id must be present in mapInsType, or the script call below is made on null.
            InsTypeDto insTypeDto = adapter.mapInsType.get(insTypeId);

            String insResult = ScriptRunner.callFunction(insTypeDto.getScriptExe(), insTypeDto.getScriptName(), new Object[]{adapter.mapSelectPrice.get(insTypeDto.getInsTypeId())});

            adapter.mapInsPrice.put(insTypeDto.getInsTypeId(), adapter.getUserDiscountPrice(insResult));

            InsTypeDto childTypeDto = adapter.mapChildInsTypeDto.get(insTypeDto.getInsTypeId());
            if (childTypeDto != null) {
                String insChildResult = ScriptRunner.callFunction(childTypeDto.getScriptExe(), childTypeDto.getScriptName(), new Object[]{insResult});

                adapter.mapInsChildPrice.put(insTypeDto.getInsTypeId(), adapter.getUserDiscountPrice(insChildResult));
            }

            adapter.notifyMyDataSetChanged();
        }
    }
}
