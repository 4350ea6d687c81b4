/*
 * Drives the plan screen, the price comparison and the shop list against the stub server. It
 * checks the premiums shown, how they change when options are picked, and the order parameters
 * handed to the confirmation screen. Views are found by their exact text: collect walks the view
 * tree, find demands exactly one match, and row lifts a match to its list item. openPlans reaches
 * the four plan pages, plan switches between them, choose answers the latest option dialog, and
 * submit presses confirm and reads back the SubmitOrderParam the next screen received.
 */
package com.xk.ddcx.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xk.ddcx.AppTest;
import com.xk.ddcx.R;
import com.xk.ddcx.rest.model.UserCarDto;
import com.xk.ddcx.rest.postmodel.OrderParam;
import com.xk.ddcx.rest.postmodel.PolicyItemParam;
import com.xk.ddcx.rest.postmodel.SubmitOrderParam;
import com.xk.ddcx.ui.HomeFragment;
import com.xk.ddcx.ui.MainActivity;
import com.xk.ddcx.ui.ShopFragment;
import com.xk.ddcx.ui.activity.ComparePriceActivity;
import com.xk.ddcx.ui.activity.ConfirmOrderActivity;
import com.xk.ddcx.ui.activity.SelectInsuranceActivity;
import com.xk.ddcx.ui.activity.com.xk.ddcx.ui.help.ShopFragmentActivity;
import com.xk.ddcx.widget.SegmentButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.StubServer;

/**
 * Quotes of the seeded car 20001 in Beijing (insurers 1101 宏盛 and 1102 安和), priced by the seed's
 * rule scripts.
 */
public class QuoteJobsTest extends AppTest {

    /**
     * Depth-first, checking a view before its children. Text must match exactly, and only
     * ViewGroups are descended into; for any other view the loop runs zero times.
     */
    private static void collect(View view, String text, List<View> found) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), text, found);
        }
    }

    /**
     * Fails, with the text as the message, when the text appears on no view or on more than one.
     */
    private static View find(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, text, found);
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    /** The list row that shows the text. */
    private static View row(View root, String text) {
        return item(find(root, text));
    }

    /** Opens the plan screen from the home screen's card, as the signed-in seeded user. */
    private static SelectInsuranceActivity openPlans() throws Exception {
        MainActivity main = startApp();
        signIn(main);
        SelectInsuranceActivity plans = openPlans(main);
        // Stops waiting either when all four plan pages exist or when the error layout is no
        // longer in the hierarchy.
        waitFor(() -> plans.fragments.size() == 4 || plans.findViewById(R.id.vt_error_layout) == null);
        return plans;
    }

    /**
     * Taps the segment at the index and waits until that page is visible. In these tests index 0
     * is the mandatory-only plan, 1 the economic plan, 2 another preset and 3 the custom plan.
     */
    private static View plan(SelectInsuranceActivity plans, int index) throws Exception {
        ((SegmentButton) plans.findViewById(R.id.segment_button)).getSpecifiedButton(index).performClick();
        waitFor(() -> plans.fragments.get(index).isVisible());
        return plans.fragments.get(index).getView();
    }

    /**
     * Idles first so the dialog's options are laid out before searching. After confirming, it
     * idles again so the plan reprices before the caller reads it.
     */
    private static void choose(String option) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        idle();
        find(dialog.getWindow().getDecorView(), option).performClick();
        dialog.findViewById(R.id.btn_confirm).performClick();
        idle();
    }

    private static SubmitOrderParam submit(SelectInsuranceActivity plans, View page) {
        page.findViewById(R.id.btn_confirm).performClick();
        ConfirmOrderActivity confirm = next(plans, ConfirmOrderActivity.class);
        SubmitOrderParam order = (SubmitOrderParam) confirm.getIntent().getSerializableExtra("order");
        // The shown amount is orderAmount in hundredths with two decimals: 466479 becomes
        // ¥4664.79.
        assertEquals(String.format("¥%.2f", order.getOrder().getOrderAmount() / 100.0), text(confirm.getWindow().getDecorView(), R.id.tv_order_amount));
        return order;
    }

    @Test
    public void economicPlanWithAmountWaiverAndFuelCardGoesToConfirmation() throws Exception {
        SelectInsuranceActivity plans = openPlans();
        // Page 1, the economic plan, is already built once openPlans returns, so no segment tap is
        // needed.
        View page = plans.fragments.get(1).getView();
        // 车损 260000 and 三者 50万 (160400), each with a 15% waiver, at 0.9 x 0.85
        assertEquals("2287", text(row(page, "车辆损失险"), R.id.tv_ins_price));
        assertEquals("1411", text(row(page, "第三者责任险"), R.id.tv_ins_price));
        assertEquals("3698", text(row(page, "商业险"), R.id.tv_insurance_price));
        assertEquals("¥4850.91", text(page, R.id.tv_final_price));
        assertEquals("使用369元加油卡抵扣保费", text(page, R.id.tv_gas_name));
        find(page, "购买专享");
        // The gas card 369 and the gift bag 184 are about 10% and 5% of the 3698 commercial
        // premium, rounded down.
        find(page, "赠送184元礼包");

        // Raises 三者 cover to 100万, adds 车辆损失险 from the modify dialog and ticks the gas card. All
        // three change the prices checked below.
        row(page, "第三者责任险").findViewById(R.id.rl_select_reparation).performClick();
        choose("100万");
        page.findViewById(R.id.tv_modify).performClick();
        choose("车辆损失险");
        page.findViewById(R.id.cb_gas_select).performClick();
        idle();
        assertEquals("1989", text(row(page, "车辆损失险"), R.id.tv_ins_price));
        assertEquals("1836", text(row(page, "第三者责任险"), R.id.tv_ins_price));
        assertEquals("已选1项", text(page, R.id.tv_add_select_status));
        assertEquals("-305", text(page, R.id.tv_gas_price));
        // (3825.91 / 0.85 x 0.8) + 1370 - 382.59 x 0.8; the used card leaves the coupon list
        assertEquals("¥4664.79", text(page, R.id.tv_final_price));
        // The original price is the commercial trial price plus the mandatory 1370: 3825.91 + 1370
        // = 5195.91.
        assertEquals("¥5195.91", text(page, R.id.tv_orgin_price));
        List<View> card = new ArrayList<>();
        collect(page, "赠送382元加油卡", card);
        assertTrue(card.isEmpty());
        find(page, "赠送191元礼包");

        SubmitOrderParam order = submit(plans, page);
        OrderParam o = order.getOrder();
        assertEquals(0, o.getOrderType());
        assertEquals(2, o.getInsStrategyId());
        assertEquals(382591, o.getCommercialTrialPrice());
        assertEquals(466479, o.getOrderAmount());
        assertEquals(519591, o.getPolicyAmount());
        // The gas price and coupon price are 10% and 5% of the 3825.91 commercial trial price:
        // 382.59 and 191.3.
        assertEquals("382.59", o.getGasPrice());
        assertEquals(1, o.getGasIsDiscount());
        assertEquals("191.3", o.getCouponPrice());
        assertEquals("buy1,buy2。8002,8004,8003;gift1,gift2。8006", o.getCouponList());
        // 1101 is 宏盛, the insurer the plan screen opens with.
        assertEquals(1101, order.getPolicy().getInsCompanyCityId());
        List<String> items = new ArrayList<>();
        for (PolicyItemParam item : order.getPolicyItems()) {
            items.add(item.getInsTypeId() + ":" + item.getTrialAmount() + ":" + item.getCondSelectValue());
        }
        // Each entry is type:trial amount:selected cover. 198900 + 159732 + 23959 = 382591, the
        // commercial trial price, and 1000000 is the 100万 picked above.
        assertEquals("[1:198900:null, 2:159732:1000000, 102:23959:null]", items.toString());
    }

    /**
     * Switching to 安和 reprices the presets. The bare plan carries only the mandatory 1370 and
     * submits with insType 1. The custom plan, with 司机座位险 added at 5万 and the mandatory row
     * unticked, submits with insType 2 and no mandatory price.
     */
    @Test
    public void insurerTabsAndBareAndCustomPlans() throws Exception {
        SelectInsuranceActivity plans = openPlans();
        find(plans.findViewById(R.id.sliding_tabs), "安和财险").performClick();
        waitFor(() -> text(plans.fragments.get(1).getView(), R.id.tv_final_price).equals("¥4795.22"));
        assertEquals("¥6144.94", text(plan(plans, 2), R.id.tv_final_price));

        View bare = plan(plans, 0);
        assertEquals("¥1370", text(bare, R.id.tv_final_price));
        OrderParam mandatoryOnly = submit(plans, bare).getOrder();
        assertEquals(1, mandatoryOnly.getInsType());
        assertEquals(137000, mandatoryOnly.getOrderAmount());

        View custom = plan(plans, 3);
        row(custom, "司机座位险").findViewById(R.id.cb_item_status).performClick();
        idle();
        row(custom, "司机座位险").findViewById(R.id.rl_select_reparation).performClick();
        choose("5万");
        row(custom, "交强险(950)+车船税(420)").findViewById(R.id.cb_status).performClick();
        idle();
        // 安和's 司机 script: 50000 x 0.00403 x 100 = 20150, at 0.9 x 0.9
        assertEquals("163", text(row(custom, "司机座位险"), R.id.tv_ins_price));
        assertEquals("¥3573.92", text(custom, R.id.tv_final_price));
        OrderParam commercialOnly = submit(plans, custom).getOrder();
        assertEquals(2, commercialOnly.getInsType());
        assertEquals(0, commercialOnly.getMandatoryTrialPrice());
        assertEquals(357392, commercialOnly.getOrderAmount());
        // the policy is worth the commercial part alone
        assertEquals(commercialOnly.getCommercialTrialPrice(), commercialOnly.getPolicyAmount());
    }

    @Test
    public void preorderOffersThePreorderGifts() throws Exception {
        for (UserCarDto car : StubServer.cars()) {
            // Sets the mandatory policy to expire 90 days (90 x 86400 = 7776000 seconds) from now
            // in epoch seconds. That makes the economic plan a preorder: the button reads 预购, the
            // preorder gifts show and orderType is 1.
            car.setMandatoryExpireDateSec((int) (System.currentTimeMillis() / 1000 + 90 * 86400));
        }
        SelectInsuranceActivity plans = openPlans();
        View page = plans.fragments.get(1).getView();
        assertEquals("预购", text(page, R.id.btn_confirm));
        find(page, "预购专享");
        find(page, "预购立减");
        find(page, "赠送369元加油卡");
        assertEquals(1, submit(plans, page).getOrder().getOrderType());
    }

    @Test
    public void noInsurerInTheCarsCitySaysSo() throws Exception {
        for (UserCarDto car : StubServer.cars()) {
            // City 540100 has no insurer in the seed, so the plan screen shows its message in
            // place of the content and raises no toast.
            car.setCityId(540100);
        }
        SelectInsuranceActivity plans = openPlans();
        find(plans.getWindow().getDecorView(), "暂无保险公司可为您的车辆报价");
        assertFalse(plans.findViewById(R.id.ll_success_content).isShown());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void comparePricesThenPickAnInsurer() throws Exception {
        SelectInsuranceActivity plans = openPlans();
        plans.findViewById(R.id.btn_compare_price).performClick();
        ComparePriceActivity compare = next(plans, ComparePriceActivity.class);
        RecyclerView list = (RecyclerView) compare.findViewById(R.id.recyclerView);
        // One row per insurer. 安和 at 4795 comes before 宏盛 at 4850, the economic totals 4795.22 and
        // 4850.91 without their decimals.
        waitFor(() -> list.getChildCount() == 2);
        // the economic plan at each insurer with the mandatory part, cheapest first
        assertEquals("安和财险", text(list.getChildAt(0), R.id.tv_company_name));
        assertEquals("经济方案", text(list.getChildAt(0), R.id.tv_strategy));
        assertEquals("￥4795", text(list.getChildAt(0), R.id.tv_ins_price));
        assertEquals("￥4850", text(list.getChildAt(1), R.id.tv_ins_price));

        // Picking a row finishes the comparison and returns to the plan screen, which switches to
        // 安和's economic total.
        list.getChildAt(0).performClick();
        assertTrue(compare.isFinishing());
        returnTo(plans, compare);
        waitFor(() -> text(plans.fragments.get(1).getView(), R.id.tv_final_price).equals("¥4795.22"));
    }

    @Test
    public void shopFromHomeRefreshesAndOpensAnInsurersPlan() throws Exception {
        MainActivity main = startApp();
        signIn(main);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                ((HomeFragment) fragment).getToolbar().getMenu().performIdentifierAction(101, 0);
            }
        }
        ShopFragmentActivity shop = next(main, ShopFragmentActivity.class);
        waitFor(() -> shop.findViewById(R.id.tv_name) != null);
        find(shop.findViewById(R.id.list), "宏盛财产保险股份有限公司");

        SwipeRefreshLayout swipe = ((com.malinskiy.superrecyclerview.SuperRecyclerView) shop.findViewById(R.id.list)).getSwipeToRefresh();
        long now = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Fourteen move events, from y = 120 to 900 in steps of 60, pull the list far enough to
        // start a refresh.
        for (int y = 120; y <= 900; y += 60) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 900, 0));
        // the pull shows the spinner; its settling animation, which calls the listener, needs a
        // real draw pass, so the listener is called here as it would be
        assertTrue(swipe.isRefreshing());
        ((ShopFragment) shop.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).onRefresh();
        waitFor(() -> !swipe.isRefreshing());

        // Tapping 安和's row closes the shop and opens the plan screen on page 2 at that insurer,
        // with the same 6144.94 total as in insurerTabsAndBareAndCustomPlans.
        row(shop.findViewById(R.id.list), "安和财产保险股份有限公司").findViewById(R.id.layout_insurance_norma).performClick();
        assertTrue(shop.isFinishing());
        SelectInsuranceActivity plans = next(shop, SelectInsuranceActivity.class);
        waitFor(() -> plans.fragments.size() == 4 && plans.fragments.get(2).isVisible());
        assertEquals("¥6144.94", text(plans.fragments.get(2).getView(), R.id.tv_final_price));
    }
}
