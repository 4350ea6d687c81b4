// Stand-in for the maker's UI library (com.chediandian.core): sets or inflates @XKLayout, finds @XKView fields, binds @XKOnClick methods.
package com.chediandian.core.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class XKInjector {

    /**
     * Sets the activity's content view from its @XKLayout (if any), then injects the window's views.
     */
    public static void inject(Activity activity) {
        XKLayout layout = findLayout(activity.getClass());
        if (layout != null) {
            activity.setContentView(layout.value());
        }
        inject(activity, activity.getWindow().getDecorView());
    }

    /**
     * Inflates the target's @XKLayout into container (not attached) and injects it; null when the
     * target has no @XKLayout.
     */
    public static View inflate(Object target, LayoutInflater inflater, ViewGroup container) {
        XKLayout layout = findLayout(target.getClass());
        if (layout == null) {
            return null;
        }
        View view = inflater.inflate(layout.value(), container, false);
        inject(target, view);
        return view;
    }

    /**
     * Finds each @XKView field's view under root and binds each @XKOnClick method to the clicks of its
     * views, for the target's class and its superclasses. Ids not found under root are left alone.
     */
    public static void inject(final Object target, View root) {
        for (Class<?> cls : hierarchy(target.getClass())) {
            for (Field field : cls.getDeclaredFields()) {
                XKView xkView = field.getAnnotation(XKView.class);
                if (xkView == null) {
                    continue;
                }
                View view = root.findViewById(xkView.value());
                if (view == null) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(target, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            for (final Method method : cls.getDeclaredMethods()) {
                XKOnClick onClick = method.getAnnotation(XKOnClick.class);
                if (onClick == null) {
                    continue;
                }
                method.setAccessible(true);
                for (int id : onClick.value()) {
                    View view = root.findViewById(id);
                    if (view != null) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                invoke(target, method, v);
                            }
                        });
                    }
                }
            }
        }
    }

    private static void invoke(Object target, Method method, View view) {
        try {
            if (method.getParameterTypes().length == 0) {
                method.invoke(target);
            } else {
                method.invoke(target, view);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    private static XKLayout findLayout(Class<?> cls) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            XKLayout layout = c.getAnnotation(XKLayout.class);
            if (layout != null) {
                return layout;
            }
        }
        return null;
    }

    /**
     * The target's own classes, topmost first, so a subclass's binding of an id wins; framework classes
     * are skipped.
     */
    private static List<Class<?>> hierarchy(Class<?> cls) {
        List<Class<?>> classes = new ArrayList<Class<?>>();
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("java.")) {
                break;
            }
            classes.add(0, c);
        }
        return classes;
    }
}
