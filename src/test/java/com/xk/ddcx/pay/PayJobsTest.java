/*
 * Drives the app against the stub server from sign-in through submitting the quoted order to the
 * pay screen. It checks the amounts the pay screen shows, what each pay method does when payment
 * does not go through, and what a paid order leaves behind. Every test starts with openPayScreen.
 * The order() helper then reads the order back from the stub's store. payOnQuickPayPage and leave
 * model a round trip to the bank's web page that ends with a cancelled result handed back to the
 * pay screen. After that, the tests wait for the outcome the pay screen reports.
 */
package com.xk.ddcx.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import com.xk.ddcx.AppTest;
import com.xk.ddcx.R;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.model.InsCouponDto;
import com.xk.ddcx.rest.model.SubmitOrderResponse;
import com.xk.ddcx.ui.MainActivity;
import com.xk.ddcx.ui.activity.CommitSuccessActivity;
import com.xk.ddcx.ui.activity.PayActivity;
import com.xk.ddcx.ui.activity.PayWapActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import backend.StubServer;

/**
 * Pays the order that the seeded user submits from the home screen's quote; the user has a 50 yuan
 * cash coupon and a 20 yuan red packet, which the pay screen applies at first.
 */
public class PayJobsTest extends AppTest {
    /**
     * Amounts are in hundredths of a yuan, as the division by 100f in the expected texts shows:
     * the 50 yuan cash coupon is 5000 and the 20 yuan red packet is 2000.
     */
    private static final int COUPONS = 5000 + 2000;

    /**
     * With both coupons on, the pay button shows the amount due less 7000. The discount line shows
     * the coupons plus an estimate of 15% of the order's commercial premium. The static helpers
     * are then checked on their own: calculatePayAmount subtracts 5000 for the cash coupon and the
     * red packet's own amount for the packet.
     */
    @Test
    public void payScreenWorksOutTheAmountFromTheOrderAndCoupons() throws Exception {
        PayActivity pay = openPayScreen();
        int due = order().orderAmount();
        assertEquals(String.format("待付金额：¥%.2f", due / 100f), text(pay, R.id.tv_pay_order_amount));
        assertEquals("20元抵扣红包", text(pay, R.id.tv_pay_bonus_coupon));
        float estimate = order().commercial * 0.15f;
        assertEquals(String.format("确认支付 ¥%.2f", (due - COUPONS) / 100f), text(pay, R.id.btn_pay));
        assertEquals(PayActivity.formatDiscount(pay, estimate + COUPONS), text(pay, R.id.tv_pay_discount));

        // The cash coupon starts checked, so this click unchecks it and only the 2000 red packet
        // stays applied.
        pay.findViewById(R.id.cb_pay_cash_coupon).performClick();
        assertEquals(String.format("确认支付 ¥%.2f", (due - 2000) / 100f), text(pay, R.id.btn_pay));
        assertEquals(PayActivity.formatDiscount(pay, estimate + 2000), text(pay, R.id.tv_pay_discount));

        InsCouponDto bonus = new InsCouponDto();
        bonus.setAmount(2000);
        assertEquals(due, PayActivity.calculatePayAmount(pay, false, null));
        assertEquals(due - 5000, PayActivity.calculatePayAmount(pay, true, null));
        assertEquals(due - COUPONS, PayActivity.calculatePayAmount(pay, true, bonus));
        // A red packet worth the whole amount due would give due - 5000 - due = -5000, and the
        // expected result is 0, so the amount is floored at zero.
        bonus.setAmount(due);
        assertEquals(0, PayActivity.calculatePayAmount(pay, true, bonus));
        // formatDiscount takes hundredths: 1234 becomes ¥12.34.
        assertEquals("已优惠 ¥12.34", PayActivity.formatDiscount(pay, 1234));
        assertEquals("已优惠 ¥0.00", PayActivity.formatDiscount(pay, 0));
    }

    /**
     * Walks through each pay method in turn. Picking no method creates a trade with method 2 and
     * ends in a failure toast. WeChat without the app installed creates no trade. Quick pay
     * creates a trade with method 5 and fails when the bank answers 11. Once the order is paid,
     * paying again is refused with its own toast.
     */
    @Test
    public void eachPayMethodEndsUnpaid() throws Exception {
        PayActivity pay = openPayScreen();
        pay.findViewById(R.id.btn_pay).performClick();
        // The loading dialog must be open while the trade is pending and closed once the failure
        // toast appears.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        Store.Trade trade = StubServer.trades().iterator().next();
        assertEquals(2, trade.method);
        assertEquals(order().orderAmount() - COUPONS, trade.amount);
        assertFalse(loading.isShowing());

        pay.findViewById(R.id.rb_pay_wechat).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        assertEquals("未安装微信或微信版本过低", ShadowToast.getTextOfLatestToast());
        // The WeChat check happens before any trade is created, so the stub still holds only the
        // first trade.
        assertEquals(1, StubServer.trades().size());

        PayWapActivity page = payOnQuickPayPage(pay);
        assertEquals(5, last(StubServer.trades()).method);
        // the page's pay link: the bank answers payResult 11, not 10 (paid)
        String back = page.getIntent().getStringExtra("loadUrl").replace("/page/1.1", "/notify/rurl") + "&payResult=11";
        WebView web = (WebView) page.findViewById(R.id.pay_webview);
        // Feeds the bank's return URL to the page's WebViewClient as if the page had navigated
        // there. With payResult 11 the page stays open.
        shadowOf(web).getWebViewClient().onPageStarted(web, back, null);
        assertFalse(page.isFinishing());
        // The earlier attempt already left "支付失败" as the latest toast; resetting makes the wait
        // below see only the toast that follows leaving the page.
        ShadowToast.reset();
        leave(pay, page);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed quick payment the stub's order is at status 6, and none of its coupons
        // is marked used.
        assertEquals(6, order().status);
        for (Store.Coupon coupon : StubServer.coupons()) {
            assertFalse(coupon.used);
        }

        // once nothing is due, paying says so and closes its loading dialog
        StubServer.markPaid(order().id);
        pay.findViewById(R.id.rb_pay_alipay).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();
        waitFor(() -> "该订单当前无需支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(waiting.isShowing());
    }

    /**
     * Once the stub marks the order paid, leaving the quick pay page opens the success screen and
     * the order reaches status 8. The order's gift bag id and order id are stored in UserManager.
     */
    @Test
    public void paidOrderShowsSuccessAndKeepsItsGiftBag() throws Exception {
        PayActivity pay = openPayScreen();
        PayWapActivity page = payOnQuickPayPage(pay);
        StubServer.markPaid(order().id);
        leave(pay, page);
        CommitSuccessActivity success = started(pay, CommitSuccessActivity.class);
        assertEquals("支付成功", text(success, R.id.tv_commit_success));
        assertEquals(8, order().status);
        assertTrue(order().giftBagId != 0);
        assertEquals(order().giftBagId, UserManager.getInstance().getCouponId());
        assertEquals(order().id, UserManager.getInstance().getOrderId());
        for (Store.Coupon coupon : StubServer.coupons()) {
            // Each coupon is marked used exactly when its type is not 4, so type 4 coupons stay
            // available after payment.
            assertEquals(coupon.dto.getType() != 4, coupon.used);
        }
    }

    /** Quotes the seeded user's car from the home screen, submits the order and shows the pay screen. */
    private static PayActivity openPayScreen() throws Exception {
        MainActivity main = startApp();
        signIn(main);
        PayActivity pay = buy(main);
        // The pay button is enabled only once the screen has loaded the order. The orderInfo extra
        // must carry the same to-pay amount as the stub's order.
        waitFor(() -> pay.findViewById(R.id.btn_pay).isEnabled());
        SubmitOrderResponse info = (SubmitOrderResponse) pay.getIntent().getSerializableExtra("orderInfo");
        assertEquals(order().orderAmount(), info.getToPayAmount());
        return pay;
    }

    /**
     * Selects quick pay and presses pay. It then checks that the opened page's URL ends with the
     * newest trade's outTradeNo and that the web view actually loaded that URL.
     */
    private static PayWapActivity payOnQuickPayPage(PayActivity pay) throws Exception {
        pay.findViewById(R.id.rb_pay_quick).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        PayWapActivity page = started(pay, PayWapActivity.class);
        String url = page.getIntent().getStringExtra("loadUrl");
        assertTrue(url.endsWith("outTradeNo=" + last(StubServer.trades()).outTradeNo));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.pay_webview)).getLastLoadedUrl());
        return page;
    }

    /** The user goes back from the quick pay page to the pay screen. */
    private static void leave(PayActivity pay, PayWapActivity page) {
        page.onBackPressed();
        assertTrue(page.isFinishing());
        // Robolectric does not hand the finished page's result back on its own, so the cancelled
        // result is delivered to the pay screen here.
        shadowOf(pay).receiveResult(page.getIntent(), Activity.RESULT_CANCELED, null);
    }

    /**
     * Returns the first order the stub holds; each test here submits one through openPayScreen.
     */
    private static Store.Order order() {
        return StubServer.orders().iterator().next();
    }

    /**
     * Walks the whole iterable and keeps the last element; an empty one gives null.
     */
    private static <T> T last(Iterable<T> items) {
        T last = null;
        for (T item : items) {
            last = item;
        }
        return last;
    }
}
