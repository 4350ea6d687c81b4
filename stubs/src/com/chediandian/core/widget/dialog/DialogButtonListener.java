// Stand-in for the maker's UI library (com.chediandian.core): the two buttons of a confirm dialog.
package com.chediandian.core.widget.dialog;

public interface DialogButtonListener extends com.chediandian.core.common.listener.DialogButtonListener {
}
