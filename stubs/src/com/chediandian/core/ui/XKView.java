// Stand-in for the maker's UI library (com.chediandian.core): id of the view to find into a field.
package com.chediandian.core.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface XKView {
    int value();
}
