/*
 * Singleton registry that passes login, logout and car-list events to listeners held in a HashSet.
 * Each notify method walks the set and skips null entries. Duplicates are stored once, and
 * delivery order follows the set rather than registration.
 */
package com.xk.ddcx;

import java.util.HashSet;
import java.util.Set;

/**
 * 登录状态通知器
 */
public class LoginStateNotifier {
    
    private static LoginStateNotifier instance;

    private Set<LoginStateListener> listeners = new HashSet<>();

    private LoginStateNotifier() {
    }

    /**
     * Created lazily without synchronization.
     */
    public static LoginStateNotifier getInstance() {
        if (instance == null) {
            instance = new LoginStateNotifier();
        }
        return instance;
    }


    public void addListener(LoginStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(LoginStateListener listener) {
        listeners.remove(listener);
    }


    public void notifyLoginSuccess() {
        // This iterates the live set, so a listener must not add or remove listeners from inside
        // its callback.
        for (LoginStateListener listener : listeners) {
            if (listener != null) {
                listener.onLoginSuccess();
            }
        }
    }


    public void notifyLogout() {
        for (LoginStateListener listener : listeners) {
            if (listener != null) {
                listener.onLogout();
            }
        }
    }


    public void notifyCarListChanged() {
        for (LoginStateListener listener : listeners) {
            if (listener != null) {
                listener.onCarListChanged();
            }
        }
    }


    public static interface LoginStateListener {

        void onLoginSuccess();

        void onLogout();

        void onCarListChanged();

    }

}
