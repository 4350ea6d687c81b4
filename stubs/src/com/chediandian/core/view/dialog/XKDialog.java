// Stand-in for the maker's UI library (com.chediandian.core): a dialog whose window gravity and animation can be set.
package com.chediandian.core.view.dialog;

import android.app.Dialog;
import android.content.Context;

public class XKDialog extends Dialog {

    public XKDialog(Context context) {
        super(context);
    }

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    /**
     * A style resource with window enter/exit animations; 0 for none.
     */
    public void setAnimationStyle(int style) {
        getWindow().setWindowAnimations(style);
    }
}
