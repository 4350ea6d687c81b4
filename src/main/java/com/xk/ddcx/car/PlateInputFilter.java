/*
 * Input filter for the plate number field. It upper-cases incoming text through AllCaps and
 * refuses further input once the field already holds six or more characters.
 */
package com.xk.ddcx.car;

import android.text.InputFilter;
import android.text.Spanned;

class PlateInputFilter extends InputFilter.AllCaps {

    final AddOrEditCarActivity activity;

    PlateInputFilter(AddOrEditCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence filter = super.filter(source, start, end, dest, dstart, dend);
        String plate = activity.plateNumberEdit.getText().toString();
        // The length is measured on the field's text before this edit is applied. Returning ""
        // discards every incoming character.
        if (plate.length() >= 6) {
            return "";
        }
        return filter;
    }


}
