/*
 * Exercises the coupon screens end to end. It covers the my-coupons list and its partner-app
 * entry, exchanging a paid order's gift bag within its balance, the coupon page's scan bridge and
 * the signed activity page. It also covers the money and time formatters and the phone check of
 * the coupon info dialog. Tests start the app, sign in, drive screens through the shared helpers,
 * and then read StubServer's coupons to see what was granted or spent. The private helpers find
 * exchange rows by item text, press their plus and minus controls, and idle the main looper so
 * that list updates land before each check.
 */
package com.xk.ddcx.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.xk.ddcx.AppTest;
import com.xk.ddcx.R;
import com.xk.ddcx.dialog.CouponInfoModifyDialog;
import com.xk.ddcx.rest.model.InsCouponDto;
import com.xk.ddcx.ui.MainActivity;
import com.xk.ddcx.ui.activity.CouponExchangeFragmentActivity;
import com.xk.ddcx.ui.activity.CouponListActivity;
import com.xk.ddcx.ui.activity.CouponWebActivity;
import com.xk.ddcx.ui.activity.PresentWebViewActivity;
import com.xk.ddcx.util.AppUtils;
import com.xk.ddcx.util.MoneyFormatter;
import com.xk.ddcx.util.TimeFormatter;
import com.xk.ddcx.zxing.CaptureActivity;

import org.junit.Test;
import org.mozilla.javascript.Context;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.StubServer;

/**
 * The coupon jobs from the app's start.
 */
public class CouponJobsTest extends AppTest {

    @Test
    public void myCouponsShowTheirAmountsAndTheEntryOpensOrDownloadsThePartnerApp() throws Exception {
        MainActivity main = startApp();
        signIn(main);
        CouponListActivity list = openMyCoupons(main);
        // The rows' container is reached two levels up from the first coupon's background, so
        // getChildAt indexes rows in display order.
        ViewGroup rows = (ViewGroup) list.findViewById(R.id.ll_coupon_background).getParent().getParent();
        // Amounts are in cents, as the formatter test shows: 5000 is the 50元 cash coupon, shown
        // first.
        InsCouponDto cash = StubServer.coupons().stream().filter(c -> c.dto.getAmount() == 5000).findFirst().get().dto;
        assertEquals("50元现金券", text(rows.getChildAt(0), R.id.tv_coupon_show_price));
        assertEquals("购买商业险可用", text(rows.getChildAt(0), R.id.tv_coupon_use_rule));
        // Start and end are in seconds and formatted by day as yyyy.MM.dd, joined with a dash.
        assertEquals("有效期：" + day(cash.getStart()) + "-" + day(cash.getEnd()),
                text(rows.getChildAt(0), R.id.tv_coupon_timey_range));
        assertEquals("20元红包", text(rows.getChildAt(1), R.id.tv_coupon_show_price));
        // shown again after the red packet lost its title, the list still shows it with its rule
        StubServer.coupons().stream().filter(c -> c.dto.getAmount() == 2000).findFirst().get().dto.setTitle(null);
        // The pause and resume cycle makes the list load again, and the wait then watches the
        // price text go empty.
        getInstrumentation().callActivityOnPause(list);
        getInstrumentation().callActivityOnResume(list);
        waitFor(() -> text(rows.getChildAt(1), R.id.tv_coupon_show_price).isEmpty());
        assertEquals("支付时可抵扣", text(rows.getChildAt(1), R.id.tv_coupon_use_rule));

        // The partner app's row ends the list: not installed, its download starts.
        rows.getChildAt(2).performClick();
        // getNextStartedActivity removes the intent it returns, so the later check sees only the
        // second launch.
        assertEquals("market://details?id=" + AppUtils.PACKAGE_NAME, shadowOf(list).getNextStartedActivity().getDataString());
        // Installed, the entry below the list opens it.
        ComponentName partner = new ComponentName(AppUtils.PACKAGE_NAME, AppUtils.PACKAGE_NAME + ".MainActivity");
        ShadowPackageManager packages = shadowOf(list.getPackageManager());
        // An activity with a MAIN/LAUNCHER filter lets the package manager give a launch intent
        // for the package, which is what makes the partner count as installed.
        packages.addActivityIfNotPresent(partner);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(partner, launcher);
        list.findViewById(R.id.tv_coupon_toggle).performClick();
        assertEquals(partner, shadowOf(list).getNextStartedActivity().getComponent());
    }

    @Test
    public void giftBagOfAPaidOrderIsExchangedWithinItsAmount() throws Exception {
        MainActivity main = startApp();
        signIn(main);
        // The bag tested belongs to the order bought here, which is marked paid before the list
        // opens.
        StubServer.markPaid(order(buy(main)).id);
        CouponListActivity list = openMyCoupons(main);
        // The first visible iv_coupon_icon marks the bag; its parent is the row clicked.
        View bag = (View) find(list.getWindow().getDecorView(),
                v -> v.getId() == R.id.iv_coupon_icon && v.getVisibility() == View.VISIBLE).getParent();
        assertEquals("184.92元礼包券", text(bag, R.id.tv_coupon_show_price));
        bag.performClick();
        CouponExchangeFragmentActivity exchange = next(list, CouponExchangeFragmentActivity.class);
        waitFor(() -> exchange.findViewById(R.id.btn_exchagne) != null);
        View root = exchange.getWindow().getDecorView();
        // The balance starts at ￥154, not the bag's 184.92, before any count is changed.
        assertEquals("￥154", text(root, R.id.tv_left_coupon_balance));

        // Below the wash cards' price a wash coupon is always taken: one, checked, locked.
        View wash = row(root, "单次洗车券");
        assertTrue(((CheckBox) wash.findViewById(R.id.cb_status)).isChecked());
        assertFalse(wash.findViewById(R.id.cb_status).isEnabled());
        // Pressing minus on the locked wash coupon leaves its count at 1.
        step(wash, 0);
        assertEquals("1", count(wash));

        View fuel = row(root, "50元加油卡");
        // Three fuel cards take the balance from ￥154 to ￥4, so each costs 50.
        step(fuel, 2);
        step(fuel, 2);
        step(fuel, 2);
        assertEquals("￥4", text(root, R.id.tv_left_coupon_balance));
        // A fourth card would need 50 with only 4 left, so a toast refuses it and the count stays
        // 3.
        step(fuel, 2);
        assertEquals("礼包券余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals("3", count(fuel));
        CheckBox care = (CheckBox) row(root, "保养券").findViewById(R.id.cb_status);
        // With ￥4 left, the care coupon is still unchecked after the click and a settle.
        care.performClick();
        settle();
        assertFalse(care.isChecked());

        // What is left over is given up after a confirmation.
        exchange.findViewById(R.id.btn_exchagne).performClick();
        // 确定 accepts giving up the ￥4 that is left over.
        clickButton(ShadowDialog.getLatestDialog(), "确定");
        waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(exchange.isFinishing());
        assertEquals(3, owned("50元加油卡"));
        assertEquals(1, owned("单次洗车券"));
        // Every type 4 coupon, the gift bags here, must be marked used after the exchange.
        assertTrue(StubServer.coupons().stream().allMatch(c -> c.dto.getType() != 4 || c.used));

        // shown again, the list holds the fuel cards, neither the used bag nor a wash coupon as cash
        getInstrumentation().callActivityOnPause(list);
        getInstrumentation().callActivityOnResume(list);
        View shown = list.getWindow().getDecorView();
        waitFor(() -> withText(shown, "全国加油站通用") != null);
        // A hidden title may be absent or present but not shown; both pass.
        for (String hidden : new String[]{"184.92元礼包券", "单次洗车券"}) {
            View row = withText(shown, hidden);
            assertTrue(row == null || !row.isShown());
        }
    }

    @Test
    public void couponPageScansForItsScriptAndActivityPageOpensSigned() throws Exception {
        MainActivity main = startApp();
        signIn(main);
        main.findViewById(R.id.rl_take_coupon).performClick();
        CouponWebActivity page = next(main, CouponWebActivity.class);
        WebView web = (WebView) page.findViewById(R.id.coupon_webview);
        // The page's URL comes from what the WebView last loaded, and is fetched with a plain URL
        // stream so that its script can be read.
        String url = shadowOf(web).getLastLoadedUrl();
        // The page's scan button prompts the bridge with a message its script builds.
        Matcher call = Pattern.compile("prompt\\((.*?)\\);\\}").matcher(fetch(url));
        assertTrue(call.find());
        Context js = Context.enter();
        String message;
        try {
            // Optimization level -1 runs Rhino in interpreted mode, with no bytecode generated;
            // Context.exit in finally releases the thread's context even if evaluation throws.
            js.setOptimizationLevel(-1);
            message = Context.toString(js.evaluateString(js.initStandardObjects(), call.group(1), "page", 1, null));
        } finally {
            Context.exit();
        }
        // Sends the message to the page's WebChromeClient as the page would; true means the client
        // handled the prompt.
        assertTrue(shadowOf(web).getWebChromeClient().onJsPrompt(web, url, message, "", new JsPromptResult(result -> { })));

        // The device's camera hands back its picture; the code read in it goes back to the page.
        Intent scan = shadowOf(page).getNextStartedActivityForResult().intent;
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        Intent camera = shadowOf(capture).getNextStartedActivity();
        // The camera result carries the QR bitmap in the data extra, as a thumbnail capture does;
        // capture decodes it and finishes.
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", qr("XK-SHOP-0086")));
        assertTrue(capture.isFinishing());
        // The capture's result code and intent reach the page under the original scan intent, as a
        // real return would.
        shadowOf(page).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals("onScanResult(\"XK-SHOP-0086\")", shadowOf(web).getLastEvaluatedJavascript());

        main.findViewById(R.id.rl_coupon_qa).performClick();
        PresentWebViewActivity activities = next(main, PresentWebViewActivity.class);
        // The activity page's loaded URL is fetched and must serve the 优惠活动 page.
        String signed = shadowOf((WebView) activities.findViewById(R.id.activity_webview)).getLastLoadedUrl();
        assertTrue(fetch(signed).contains("<title>优惠活动</title>"));
    }

    @Test
    public void theWashCardPickedStaysWhenItsRowComesBackIntoView() throws Exception {
        MainActivity main = startApp();
        signIn(main);
        StubServer.markPaid(order(buy(main)).id);
        // a bag worth 500 offers the wash cards, card A first
        StubServer.coupons().stream().filter(c -> c.dto.getType() == 4).findFirst().get().dto.setAmount(50000);
        CouponListActivity list = openMyCoupons(main);
        ((View) find(list.getWindow().getDecorView(),
                v -> v.getId() == R.id.iv_coupon_icon && v.getVisibility() == View.VISIBLE).getParent()).performClick();
        CouponExchangeFragmentActivity exchange = next(list, CouponExchangeFragmentActivity.class);
        // rb_b appearing means the wash card choice has been laid out, with card A checked by
        // default.
        waitFor(() -> exchange.findViewById(R.id.rb_b) != null);
        assertTrue(((CompoundButton) exchange.findViewById(R.id.rb_a)).isChecked());
        exchange.findViewById(R.id.rb_b).performClick();
        settle();

        // on a short screen the cards' row is scrolled away and back
        RecyclerView rows = (RecyclerView) find(exchange.getWindow().getDecorView(), v -> v instanceof RecyclerView);
        // With a 160-high layout, scrolling 3000 down and back takes the card row out of view and
        // brings it in again, so its view is rebound; rb_b must still be checked after that.
        layout(exchange, 160);
        rows.scrollBy(0, 3000);
        layout(exchange, 160);
        rows.scrollBy(0, -3000);
        layout(exchange, 160);
        assertTrue(((CompoundButton) exchange.findViewById(R.id.rb_b)).isChecked());

        // A tall layout brings the exchange button into view again before it is pressed.
        layout(exchange, 3000);
        exchange.findViewById(R.id.btn_exchagne).performClick();
        clickButton(ShadowDialog.getLatestDialog(), "确定");
        waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only card B is granted, so the choice made before scrolling is the one exchanged.
        assertEquals(1, owned("洗车卡B（5次）"));
        assertEquals(0, owned("洗车卡A（10次）"));
    }

    @Test
    public void moneyAndTimeFormatsAndThePhoneCheckOfTheCouponInfoDialog() throws Exception {
        // 5000 cents formats as 50.
        assertEquals("50", MoneyFormatter.format(5000));
        // GregorianCalendar months start at 0, so month 2 is March; the 23:59 time does not appear
        // in the date-only text.
        assertEquals("2016.03.01", TimeFormatter.format(new GregorianCalendar(2016, 2, 1, 23, 59).getTimeInMillis()));

        // A one-element array lets the anonymous callback record the code it is given.
        final String[] given = new String[1];
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CouponInfoModifyDialog dialog = new CouponInfoModifyDialog(host, new CouponInfoModifyDialog.AlertDailogCallBack() {
            @Override
            public void positiveButtonClick(String code) {
                given[0] = code;
            }

            @Override
            public void negativeButtonClick() {
            }
        });
        dialog.show();
        EditText phone = (EditText) dialog.findViewById(R.id.et_coupon_modify_phone_number);
        // Ten digits fail the phone check: the dialog shows a toast and stays open.
        phone.setText("1380013800");
        dialog.findViewById(R.id.tv_dialog_coupon_right).performClick();
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Eleven digits pass, so the callback gets the number and the dialog closes.
        phone.setText("13900139000");
        dialog.findViewById(R.id.tv_dialog_coupon_right).performClick();
        assertEquals("13900139000", given[0]);
        assertFalse(dialog.isShowing());
    }

    /** Mine tab, "my coupons" row; waits for the list. */
    private static CouponListActivity openMyCoupons(MainActivity main) throws Exception {
        mineRow(main, 2).performClick();
        CouponListActivity list = next(main, CouponListActivity.class);
        // Waiting for a price view means at least one coupon row is bound.
        waitFor(() -> list.findViewById(R.id.tv_coupon_show_price) != null);
        return list;
    }

    private static long owned(String title) {
        // Only unused coupons count, so spent coupons with the same title are left out.
        return StubServer.coupons().stream().filter(c -> c.dto.getTitle().equals(title) && !c.used).count();
    }

    private static String day(long seconds) {
        // Seconds times 1000 gives the milliseconds Date expects, formatted in the default time
        // zone.
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(seconds * 1000));
    }

    /** The exchange row of the item named. */
    private static View row(View root, String name) {
        // The matched text's parent is the row, which holds the addOrMinusView and cb_status
        // controls.
        return (View) withText(root, name).getParent();
    }

    /** Minus (0) or plus (2) of a row's count. */
    private static void step(View row, int button) throws Exception {
        ((ViewGroup) row.findViewById(R.id.addOrMinusView)).getChildAt(button).performClick();
        settle();
    }

    private static String count(View row) {
        return ((TextView) ((ViewGroup) row.findViewById(R.id.addOrMinusView)).getChildAt(1)).getText().toString();
    }

    /** Lets posted work, the next layout pass and the list's change animation run. */
    private static void settle() {
        // Idles the main looper over one second of Robolectric's clock, so tasks posted or delayed
        // within it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View withText(View root, String text) {
        // Matches the whole text exactly, unlike the substring match of ConfirmJobsTest.find.
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** A picture of the QR code of text, as a camera hands it back. */
    private static Bitmap qr(String text) throws Exception {
        // Encodes into a 240 by 240 matrix; each set bit becomes a black pixel and every other one
        // white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap picture = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return picture;
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes Scanner return the whole stream as one token; an empty body
            // makes next throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
