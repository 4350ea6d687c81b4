// Stand-in for the maker's UI library (com.chediandian.core): the two buttons of a confirm dialog.
package com.chediandian.core.common.listener;

/**
 * The library's other button listeners extend this one, so every confirm dialog helper takes any of them.
 */
public interface DialogButtonListener {

    void positiveButtonClick();

    void negativeButtonClick();
}
