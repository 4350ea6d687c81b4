// Stand-in for the maker's UI library (com.chediandian.core): layout id of an activity, fragment or holder.
package com.chediandian.core.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface XKLayout {
    int value();
}
