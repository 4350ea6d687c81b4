// Stand-in for the maker's UI library (com.chediandian.core): the same dialog as com.chediandian.core.view.dialog.XKDialog.
package com.chediandian.core.widget.dialog;

import android.content.Context;

public class XKDialog extends com.chediandian.core.view.dialog.XKDialog {

    public XKDialog(Context context) {
        super(context);
    }
}
