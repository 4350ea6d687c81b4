package com.xk.ddcx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.xk.ddcx.app.SpalshActivity;
import com.xk.ddcx.manager.PayDataCache;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.model.SubmitOrderResponse;
import com.xk.ddcx.ui.MainActivity;
import com.xk.ddcx.ui.activity.ConfirmOrderActivity;
import com.xk.ddcx.ui.activity.PayActivity;
import com.xk.ddcx.ui.activity.SelectInsuranceActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import backend.Store;
import backend.StubServer;

/**
 * Runs the app under Robolectric against the backend stand-in, which starts once and is put back
 * to its seed before each test, as are the app's singletons. The screen is tall enough that lists
 * lay out all their rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h3000dp")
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
            idle();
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
     * Runs what is posted on the main looper now.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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
        ActivityController<SpalshActivity> splash = Robolectric.buildActivity(SpalshActivity.class).setup();
        waitFor(() -> PayDataCache.getInstance().getCityList() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = next(splash.get(), MainActivity.class);
        // the splash finished itself, so the system stops it
        splash.pause().stop();
        return main;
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

    /**
     * Waits until an activity of the type is started (it may wait for the server) and answers its
     * intent; the others started meanwhile, such as the update notice, are passed over.
     */
    public static Intent starting(Activity from, Class<?> type) throws Exception {
        List<Intent> found = new ArrayList<>();
        waitFor(() -> {
            for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (found.isEmpty() && intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found.add(intent);
                }
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /**
     * Shows the activity of the type once it is started, as the system would.
     */
    public static <T extends Activity> T started(Activity from, Class<T> type) throws Exception {
        return Robolectric.buildActivity(type, starting(from, type)).setup().get();
    }

    /**
     * Hands the result of the finished child to the activity that started it for a result.
     */
    public static void returnTo(Activity parent, Activity child) throws Exception {
        waitFor(child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * The first view under view, itself included, that matches.
     */
    public static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Lays the screen out at the height, as a short screen shows it.
     */
    public static void layout(Activity screen, int height) {
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, height);
    }

    /**
     * The list row that holds the view.
     */
    public static View item(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the button with the text in the dialog and runs what the click posts.
     */
    public static void clickButton(Dialog dialog, String text) {
        find(dialog.getWindow().getDecorView(), v -> v instanceof Button && text.equals(((Button) v).getText().toString())).performClick();
        idle();
    }

    /**
     * Clicks the button and checks the toast that refuses it.
     */
    public static void refused(Activity activity, int buttonId, String message) {
        activity.findViewById(buttonId).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /**
     * The row at the position of the mine tab's list, once the list shows it.
     */
    public static View mineRow(MainActivity main, int position) throws Exception {
        main.findViewById(R.id.tab_rb_c).performClick();
        waitFor(() -> main.findViewById(R.id.recyclerView) != null
                && ((ViewGroup) main.findViewById(R.id.recyclerView)).getChildCount() > position);
        return ((ViewGroup) main.findViewById(R.id.recyclerView)).getChildAt(position);
    }

    /**
     * A picture as the device's camera or gallery leaves it.
     */
    public static File photo(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Picks the picture from the gallery in the photo dialog shown last; the gallery answers with its file.
     */
    public static void pickFromGallery(Activity screen, File picture) {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_call_gallery).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /**
     * Opens the plan screen from the home screen's card of the signed-in user's car.
     */
    public static SelectInsuranceActivity openPlans(MainActivity main) throws Exception {
        waitFor(() -> main.findViewById(R.id.tv_home_logo_bar) != null);
        main.findViewById(R.id.tv_home_logo_bar).performClick();
        return started(main, SelectInsuranceActivity.class);
    }

    /**
     * Buys the first quoted plan from the home tab (plans, confirmation with the default insured and
     * addressee, submit) and shows the pay screen it opens for the new order, unpaid.
     */
    public static PayActivity buy(MainActivity main) throws Exception {
        int count = StubServer.orders().size();
        main.findViewById(R.id.tab_rb_a).performClick();
        SelectInsuranceActivity select = openPlans(main);
        waitFor(() -> select.findViewById(R.id.btn_confirm) != null);
        select.findViewById(R.id.btn_confirm).performClick();
        ConfirmOrderActivity confirm = next(select, ConfirmOrderActivity.class);
        waitFor(() -> text(confirm, R.id.tv_insured_name).length() > 0 && text(confirm, R.id.tv_addressee_name).length() > 0);
        confirm.findViewById(R.id.btn_submit_order).performClick();
        PayActivity pay = started(confirm, PayActivity.class);
        assertEquals(count + 1, StubServer.orders().size());
        return pay;
    }

    /**
     * The server's order that the pay screen asks to pay.
     */
    public static Store.Order order(PayActivity pay) {
        String id = ((SubmitOrderResponse) pay.getIntent().getSerializableExtra("orderInfo")).getOrderId();
        return StubServer.orders().stream().filter(order -> String.valueOf(order.id).equals(id)).findFirst().get();
    }
}
