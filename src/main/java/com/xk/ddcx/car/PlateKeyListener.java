package com.xk.ddcx.car;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Key listener of the plate number field: only letters and digits are typed, on a keyboard that
 * starts in capitals (PlateInputFilter upper-cases what gets through).
 */
class PlateKeyListener extends NumberKeyListener {

    private static final char[] ACCEPTED = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
            .toCharArray();

    final AddOrEditCarActivity activity;

    PlateKeyListener(AddOrEditCarActivity activity) {
        this.activity = activity;
    }

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
    }
}
