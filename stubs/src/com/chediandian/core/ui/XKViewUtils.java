// Stand-in for the maker's UI library (com.chediandian.core): view injection, handed on to XKInjector.
package com.chediandian.core.ui;

import android.view.View;

public class XKViewUtils {

    public static void inject(Object target, View root) {
        XKInjector.inject(target, root);
    }
}
