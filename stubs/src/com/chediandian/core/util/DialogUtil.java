// Stand-in for the maker's UI library (com.chediandian.core): shows confirm dialogs.
package com.chediandian.core.util;

import android.content.Context;

import com.chediandian.core.dialog.ConfirmDialog;
import com.chediandian.core.dialog.DialogUtils;

/**
 * Each method shows title and message with the negative button (left, first text) and the positive one
 * (right, second text).
 */
public class DialogUtil {

    public interface DialogButtonListener extends com.chediandian.core.common.listener.DialogButtonListener {
    }

    public static ConfirmDialog showDialog(Context context, String title, String message, String negativeText,
                                           String positiveText,
                                           com.chediandian.core.common.listener.DialogButtonListener listener) {
        return DialogUtils.showDialog(context, title, message, negativeText, positiveText, listener);
    }

    public static ConfirmDialog showConfirmDialog(Context context, String title, String message, String negativeText,
                                                  String positiveText,
                                                  com.chediandian.core.common.listener.DialogButtonListener listener) {
        return DialogUtils.showDialog(context, title, message, negativeText, positiveText, listener);
    }

    public static ConfirmDialog showConfirm(Context context, String title, String message, String negativeText,
                                            String positiveText,
                                            com.chediandian.core.common.listener.DialogButtonListener listener) {
        return DialogUtils.showDialog(context, title, message, negativeText, positiveText, listener);
    }
}
