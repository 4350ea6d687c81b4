/*
 * Handles a new pick from the single-select dialog for one insurance type of
 * NormalInsStrategyAdapter. A changed pick is stored, the type's script recomputes its price, and
 * the user discount is applied. Any child type is then repriced from the parent's undiscounted
 * price before the list is redrawn.
 */
package com.xk.ddcx.adapter;

import com.xk.ddcx.dialog.InsSingleSelectDialog;
import com.xk.ddcx.rest.model.InsTypeDto;
import com.xk.ddcx.util.ScriptRunner;

class SelectPriceCallback implements InsSingleSelectDialog.SelectCallBack {
    final NormalInsStrategyAdapter adapter;
    /**
     * The value the dialog opened with, compared against each new pick.
     */
    final String initialPrice;
    final int insTypeId;

    SelectPriceCallback(NormalInsStrategyAdapter adapter, String initialPrice, int insTypeId) {
        this.adapter = adapter;
        this.initialPrice = initialPrice;
        this.insTypeId = insTypeId;
    }

    @Override
    public void onSelectChanged(String select) {
        // Picking the opening value does nothing, so an unchanged choice runs no script and causes
        // no redraw.
        if (!initialPrice.equals(select)) {
            adapter.mapSelectPrice.put(insTypeId, select);

            // mapInsType must hold insTypeId; otherwise chooseInsTypeDto is null and the next line
            // throws.
            InsTypeDto chooseInsTypeDto = adapter.mapInsType.get(insTypeId);
            // The script gets the value just stored as its single argument. For example, picking
            // "100000" runs the type's script function on "100000", and its result is the
            // undiscounted price.
            String originPrice = ScriptRunner.callFunction(chooseInsTypeDto.getScriptExe(), chooseInsTypeDto.getScriptName(), new Object[]{adapter.mapSelectPrice.get(chooseInsTypeDto.getInsTypeId())});

            // The discounted string is what is stored for display in mapInsPrice.
            String showOricePrice = adapter.getUserDiscountPrice(originPrice);
            adapter.mapInsPrice.put(chooseInsTypeDto.getInsTypeId(), showOricePrice);

            // Children are keyed by the parent's id; a type without a child skips this branch.
            InsTypeDto childInsTypeDto = adapter.mapChildInsTypeDto.get(chooseInsTypeDto.getInsTypeId());
            if (childInsTypeDto != null) {
                // The child script is fed originPrice, not the discounted price, so the discount
                // is applied only once, to the child's own result.
                String childOriginPrice = ScriptRunner.callFunction(childInsTypeDto.getScriptExe(), childInsTypeDto.getScriptName(), new Object[]{originPrice});

                String childShowPrice = adapter.getUserDiscountPrice(childOriginPrice);
                adapter.mapInsChildPrice.put(chooseInsTypeDto.getInsTypeId(), childShowPrice);
            }

            // The list is redrawn only after both the parent and child prices are stored, so rows
            // read the new values together.
            adapter.notifyMyDataSetChanged();
        }
    }
}
