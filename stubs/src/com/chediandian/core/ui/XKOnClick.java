// Stand-in for the maker's UI library (com.chediandian.core): ids of the views whose clicks call a method.
package com.chediandian.core.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface XKOnClick {
    int[] value();
}
