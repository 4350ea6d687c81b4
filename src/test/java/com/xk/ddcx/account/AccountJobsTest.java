/*
 * Drives the account flows through the UI against StubServer: the sign-in dialog's checks and its
 * SMS code, and the mine tab's rows with the screens they open. It also covers signing out by hand
 * and by a token the server no longer matches, the settings and about pages, and push binding with
 * the notification a push message raises. Each test starts from startApp. The user helper at the
 * end looks up the server-side record for a phone number, and mine selects the mine tab and
 * returns its fragment.
 */
package com.xk.ddcx.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.igexin.sdk.PushManager;
import com.xk.ddcx.AppTest;
import com.xk.ddcx.R;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.model.UserCarDto;
import com.xk.ddcx.ui.MainActivity;
import com.xk.ddcx.ui.MineFragment;
import com.xk.ddcx.ui.activity.AboutXiaoKaActivity;
import com.xk.ddcx.ui.activity.AddListActivity;
import com.xk.ddcx.ui.activity.CarCenterActivity;
import com.xk.ddcx.ui.activity.CommonQuestionActivity;
import com.xk.ddcx.ui.activity.CouponListActivity;
import com.xk.ddcx.ui.activity.InsureListActivity;
import com.xk.ddcx.ui.activity.ServiceProtocolActivity;
import com.xk.ddcx.ui.activity.SettingXiaoKaActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import backend.Store;
import backend.StubServer;

public class AccountJobsTest extends AppTest {

    @Test
    public void ordersTabAsksSignInAndRefusesBadInput() throws Exception {
        // While signed out, tapping the orders tab leaves the home tab checked and raises the
        // login dialog, and the test reads its fields from that latest dialog.
        MainActivity main = startApp();
        main.findViewById(R.id.tab_rb_b).performClick();
        idle();
        assertTrue(((RadioButton) main.findViewById(R.id.tab_rb_a)).isChecked());
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText phone = dialog.findViewById(R.id.et_phone);
        EditText code = dialog.findViewById(R.id.et_code);
        View login = dialog.findViewById(R.id.btn_login);
        ((CheckBox) dialog.findViewById(R.id.cb_login_dialog_is_read)).setChecked(true);

        dialog.findViewById(R.id.btn_get_code).performClick();
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("12345678901");
        dialog.findViewById(R.id.btn_get_code).performClick();
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        // No code has been issued yet, so neither refusal above reached the server.
        assertNull(StubServer.lastCode());

        phone.setText("13900139000");
        // The button is disabled without a code, but performClick still runs its listener, which
        // answers with its own toast.
        assertFalse(login.isEnabled());
        login.performClick();
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.btn_get_code).performClick();
        // the code comes by SMS only: the answer fills nothing in
        waitFor(() -> StubServer.lastCode() != null);
        // The pause lets the code request's answer arrive and be handled, so the empty field below
        // means nothing was filled in, not that the answer is still on its way.
        Thread.sleep(300);
        idle();
        assertEquals("", code.getText().toString());
        code.setText("0000");
        login.performClick();
        // The server turns down the wrong code, the app shows the error toast, and the user stays
        // signed out.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.getInstance().isLogin());

        code.setText(StubServer.lastCode());
        login.performClick();
        waitFor(() -> UserManager.getInstance().isLogin());
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("13900139000", UserManager.getInstance().getPhone());
        // Once signed in, the orders tab that triggered the dialog becomes the selected one.
        assertTrue(((RadioButton) main.findViewById(R.id.tab_rb_b)).isChecked());
    }

    @Test
    public void mineShowsTheUserAndOpensEachEntry() throws Exception {
        MainActivity main = startApp();
        // While nobody is signed in, row 0 of the mine list shows its login button.
        assertEquals(View.VISIBLE, mineRow(main, 0).findViewById(R.id.btn_login).getVisibility());
        // Signed out, row 1 raises the login dialog; after sign-in the same tap carries on to the
        // car centre, which the next call checks.
        mineRow(main, 1).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_phone)).setText("13800138000");
        dialog.findViewById(R.id.btn_get_code).performClick();
        waitFor(() -> StubServer.lastCode() != null);
        ((EditText) dialog.findViewById(R.id.et_code)).setText(StubServer.lastCode());
        ((CheckBox) dialog.findViewById(R.id.cb_login_dialog_is_read)).setChecked(true);
        dialog.findViewById(R.id.btn_login).performClick();
        waitFor(() -> UserManager.getInstance().isLogin());
        next(main, CarCenterActivity.class);

        assertEquals("13800138000", text(mineRow(main, 0), R.id.tv_phone));
        Class<?>[] screens = {CouponListActivity.class, AddListActivity.class, InsureListActivity.class,
                SettingXiaoKaActivity.class};
        // Rows 2 to 5 open these screens in order: for i from 0 to 3, row i + 2 leads to
        // screens[i], so row 5 is settings, the row the settings test taps.
        for (int i = 0; i < screens.length; i++) {
            mineRow(main, i + 2).performClick();
            next(main, screens[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void signOutFromMine() throws Exception {
        MainActivity main = startApp();
        signIn(main);
        Toolbar toolbar = mine(main).getToolbar();
        toolbar.getMenu().performIdentifierAction(100, 0);
        // a reload of the cars answered just before the sign-out leaves no car behind on home
        UserManager.getInstance().refreshUserInfo();
        // Accepting the latest dialog with 确定 starts the sign-out, and the test then waits for the
        // local sign-in flag to drop.
        clickButton(ShadowDialog.getLatestDialog(), "确定");
        Thread.sleep(500);
        waitFor(() -> !UserManager.getInstance().isLogin());
        // Sign-out also clears the token the server holds for this user.
        assertNull(user("13800138000").token);
        // After sign-out the toolbar menu is left empty, and row 0 shows the login button again.
        assertEquals(0, toolbar.getMenu().size());
        assertEquals(View.VISIBLE, mineRow(main, 0).findViewById(R.id.btn_login).getVisibility());
    }

    @Test
    public void kickedOutUserIsSignedOutAndLedToMain() throws Exception {
        MainActivity main = startApp();
        signIn(main);
        // Changing the token on the server leaves the app holding a token that no longer matches,
        // so the car centre's request below ends in a sign-out.
        user("13800138000").token = "signed in on another device";
        mineRow(main, 1).performClick();
        CarCenterActivity cars = next(main, CarCenterActivity.class);
        waitFor(() -> !UserManager.getInstance().isLogin());
        clickButton(ShadowDialog.getLatestDialog(), "确定");
        // The dialog's 确定 leads from the car centre back to MainActivity with
        // FLAG_ACTIVITY_CLEAR_TOP, so the screens above it in the task are cleared.
        Intent intent = shadowOf(cars).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void settingsClearCacheVersionAboutAndPages() throws Exception {
        MainActivity main = startApp();
        // Row 5 of the mine list is the settings entry.
        mineRow(main, 5).performClick();
        SettingXiaoKaActivity settings = next(main, SettingXiaoKaActivity.class);
        assertEquals("版本 1.0", text(settings, R.id.tv_about_app_info));
        settings.findViewById(R.id.tv_about_layout_clear_cache).performClick();
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.ll_about_layout_item).performClick();
        AboutXiaoKaActivity about = next(settings, AboutXiaoKaActivity.class);
        about.findViewById(R.id.ll_about_contact).performClick();
        // The contact entry asks first, and its 呼叫 button starts an ACTION_DIAL intent, which
        // opens the dialer with the number instead of placing the call.
        clickButton(ShadowDialog.getLatestDialog(), "呼叫");
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        about.findViewById(R.id.tv_about_service_protocol).performClick();
        WebView protocol = (WebView) next(about, ServiceProtocolActivity.class).findViewById(R.id.wv_service_clause);
        assertEquals("file:///android_asset/userProtocol.html", shadowOf(protocol).getLastLoadedUrl());
        // The protocol page is a bundled asset, and opening it through the AssetManager throws if
        // the file is absent.
        about.getAssets().open("userProtocol.html").close();

        about.findViewById(R.id.tv_about_common_question).performClick();
        WebView question = (WebView) next(about, CommonQuestionActivity.class).findViewById(R.id.wv_common_question);
        // The common-question page is a web URL, so the test opens it directly and expects a 200
        // answer.
        URL page = new URL(shadowOf(question).getLastLoadedUrl());
        assertEquals(200, ((HttpURLConnection) page.openConnection()).getResponseCode());
        // an alert of the page is answered, so that its scripts go on
        boolean[] answered = {false};
        // onJsAlert returns true when the client takes over the alert, and the receiver given to
        // JsResult sets the flag only once the client completes the result.
        assertTrue(shadowOf(question).getWebChromeClient().onJsAlert(question, page.toString(), "提示", new JsResult(r -> answered[0] = true)));
        assertTrue(answered[0]);
    }

    @Test
    public void pushBindsTheClientAndNotifies() throws Exception {
        MainActivity main = startApp();
        signIn(main);
        // Signing in binds the push client to the user, so the server's binding map gains an entry
        // whose value is the user id.
        waitFor(() -> StubServer.pushBindings().containsValue(UserManager.getInstance().getUserId()));
        // Every server-side car is set to status 3 before the push, so the car reload that follows
        // the message sees the failed audit.
        for (UserCarDto car : StubServer.cars()) {
            car.setAuditStatus(3);
        }
        // The payload is a UTF-8 JSON object with a target type, a title and a message, and its
        // title is the notification title checked below.
        PushManager.getInstance().deliverMessage("t1", "m1",
                "{\"targetType\":9001,\"title\":\"审核结果\",\"msg\":\"行驶证认证失败\"}".getBytes("UTF-8"));
        waitFor(() -> UserManager.getInstance().getCarList().get(0).getAuditStatus() == 3);
        // home's card follows: the audit failed
        waitFor(() -> main.findViewById(R.id.tv_authentication_failed_cause) != null);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by id 15551, and its content intent must lead to
        // MainActivity.
        Notification notification = shadowOf(manager).getNotification(15551);
        assertEquals("审核结果", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    private static Store.User user(String phone) {
        // get() throws NoSuchElementException when no stored user has that phone, so a missing
        // user fails the test at once.
        return StubServer.users().stream().filter(u -> u.phone.equals(phone)).findFirst().get();
    }

    private static MineFragment mine(MainActivity main) {
        // The mine tab is selected first so that its fragment is attached, and the first
        // MineFragment found is returned; if none is found, an AssertionError ends the test.
        main.findViewById(R.id.tab_rb_c).performClick();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no mine tab");
    }

}
