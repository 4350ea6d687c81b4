// Stand-in for the maker's UI library (com.chediandian.core): shows a confirm dialog.
package com.chediandian.core.dialog;

import android.content.Context;

public class DialogUtils {

    public interface DialogButtonListener extends com.chediandian.core.common.listener.DialogButtonListener {
    }

    /**
     * Shows title and message with the negative button (left) and the positive one (right).
     */
    public static ConfirmDialog showDialog(Context context, String title, String message, String negativeText,
                                           String positiveText,
                                           com.chediandian.core.common.listener.DialogButtonListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(context, title, message, negativeText, positiveText, listener);
        dialog.show();
        return dialog;
    }
}
