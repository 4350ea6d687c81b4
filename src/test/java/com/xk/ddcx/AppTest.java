package com.xk.ddcx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.xk.ddcx.app.SpalshActivity;
import com.xk.ddcx.manager.PayDataCache;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.ui.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import backend.StubServer;

/**
 * Runs the app under Robolectric against the backend stand-in, which starts once and is put back
 * to its seed before each test, as are the app's singletons.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startBackend() throws Exception {
        StubServer.start();
        StubServer.reset();
        // the last test's user polls the car list on a real-time Timer that would answer in this test
        UserManager last = (UserManager) clear(UserManager.class, "instance");
        if (last != null) {
            last.stopAuditPolling();
        }
        clear(LoginStateNotifier.class, "instance");
        clear(PayDataCache.class, "instance");
        clear(LoginDialog.class, "mLoginDialog");
    }

    private static Object clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object last = field.get(null);
        field.set(null, null);
        return last;
    }

    /**
     * Runs the main looper until the condition holds: the server answers on other threads.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(10);
        }
    }

    /**
     * Shows the activity that from started last, as the system would.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Starts the app from its launcher and returns the main screen.
     */
    public static MainActivity startApp() throws Exception {
        SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        waitFor(() -> PayDataCache.getInstance().getCityList() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return next(splash, MainActivity.class);
    }

    /**
     * Signs in with the given phone through the home screen's login card and the login dialog.
     */
    public static void signIn(MainActivity main, String phone) throws Exception {
        main.findViewById(R.id.single_user_login).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_phone)).setText(phone);
        dialog.findViewById(R.id.btn_get_code).performClick();
        waitFor(() -> StubServer.lastCode() != null);
        ((EditText) dialog.findViewById(R.id.et_code)).setText(StubServer.lastCode());
        ((CheckBox) dialog.findViewById(R.id.cb_login_dialog_is_read)).setChecked(true);
        dialog.findViewById(R.id.btn_login).performClick();
        waitFor(() -> UserManager.getInstance().isLogin());
    }

    /**
     * Signs in as the seeded user, who has an audited car.
     */
    public static void signIn(MainActivity main) throws Exception {
        signIn(main, "13800138000");
    }
}
