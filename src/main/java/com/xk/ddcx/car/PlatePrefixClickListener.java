/*
 * Click handler for one letter cell in the prefix drawer. It returns the full prefix text, the
 * province character plus the letter, under "result_plate_number_prefix" with RESULT_OK, then
 * finishes SelectPlateNumberActivity.
 */
package com.xk.ddcx.car;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PlatePrefixClickListener implements View.OnClickListener {

    final SelectPlateNumberActivity.PlateCharacterAdapter adapter;
    final String text;

    PlatePrefixClickListener(SelectPlateNumberActivity.PlateCharacterAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent();
        intent.putExtra("result_plate_number_prefix", text);
        adapter.activity.setResult(Activity.RESULT_OK, intent);
        adapter.activity.finish();
    }

}
