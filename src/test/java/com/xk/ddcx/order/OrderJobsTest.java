/*
 * Exercises the order list and detail screens: listing and paying, retrying a failed load, detail
 * content and the service call, cancel and refunds, records and policy, and the detail type each
 * status gets. Tests change orders through StubServer's store, reload the orders tab with its
 * fragment's onRefresh, and wait until the row statuses shown match those expected, in order.
 * startForPreorders moves each car's mandatory expiry 90 days ahead before the app starts; the
 * cancel and status tests use it to get pre-orders.
 */
package com.xk.ddcx.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.xk.ddcx.AppTest;
import com.xk.ddcx.R;
import com.xk.ddcx.rest.model.UserCarDto;
import com.xk.ddcx.ui.MainActivity;
import com.xk.ddcx.ui.activity.InsDetailActivity;
import com.xk.ddcx.ui.activity.OrderDetailActivity;
import com.xk.ddcx.ui.activity.OrderRecordActivity;
import com.xk.ddcx.ui.activity.PayActivity;
import com.xk.ddcx.ui.fragment.OrderListFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;
import backend.StubServer;

public class OrderJobsTest extends AppTest {

    /**
     * Opens the orders tab and reloads it, as a pull does, until its rows show these statuses.
     */
    static void orders(MainActivity main, String... statuses) throws Exception {
        main.findViewById(R.id.tab_rb_b).performClick();
        waitFor(() -> main.findViewById(R.id.order_list_recyclerview) != null);
        OrderListFragment fragment = null;
        // Keeps the last OrderListFragment among the manager's fragments; if none is found,
        // fragment stays null and onRefresh throws.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            fragment = tab instanceof OrderListFragment ? (OrderListFragment) tab : fragment;
        }
        // Calls onRefresh directly, reloading as a pull would but without a swipe gesture.
        fragment.onRefresh();
        // List equality checks order and count as well, so an extra or missing row keeps the wait
        // going.
        waitFor(() -> Arrays.asList(statuses).equals(statuses(main)));
    }

    static List<String> statuses(MainActivity main) {
        List<String> shown = new ArrayList<>();
        // Reads only rows laid out as children, so rows off screen are not in the result.
        for (int i = 0; i < list(main).getChildCount(); i++) {
            shown.add(text(list(main).getChildAt(i), R.id.tv_order_list_item_include_status));
        }
        return shown;
    }

    static RecyclerView list(MainActivity main) {
        // SuperRecyclerView keeps its RecyclerView inside the swipe-to-refresh layout, so the loop
        // scans that layout's children for it.
        ViewGroup swipe = ((SuperRecyclerView) main.findViewById(R.id.order_list_recyclerview)).getSwipeToRefresh();
        for (int i = 0; ; i++) {
            if (swipe.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) swipe.getChildAt(i);
            }
        }
    }

    /**
     * Starts the app with the car's mandatory insurance ending in 90 days, so a purchase is a
     * pre-order, and signs in.
     */
    static MainActivity startForPreorders() throws Exception {
        for (UserCarDto car : StubServer.cars()) {
            // Expiry is in seconds: now plus 90 × 86400, so each car's mandatory cover ends 90
            // days ahead; it is set before startApp so the app reads the changed cars.
            car.setMandatoryExpireDateSec((int) (System.currentTimeMillis() / 1000) + 90 * 86400);
        }
        MainActivity main = startApp();
        signIn(main);
        return main;
    }

    @Test
    public void listShowsOrdersAndPaysAnUnpaidOne() throws Exception {
        MainActivity main = startApp();
        signIn(main);
        Store.Order order = order(buy(main));
        orders(main, "待付款");
        View row = list(main).getChildAt(0);
        row.findViewById(R.id.bttton_pay_operation).performClick();
        // starting only checks that payment is being launched; the order is then paid through the
        // stub server instead.
        starting(main, PayActivity.class);

        StubServer.markPaid(order.id);
        orders(main, "出单成功");
    }

    @Test
    public void failedLoadShowsRetryThatReloads() throws Exception {
        MainActivity main = startApp();
        signIn(main);
        buy(main);
        // With the server stopped the tab's load fails, which shows the error view and the network
        // toast.
        StubServer.stop();
        main.findViewById(R.id.tab_rb_b).performClick();
        waitFor(() -> main.findViewById(R.id.order_list_recyclerview) != null);
        SuperRecyclerView view = (SuperRecyclerView) main.findViewById(R.id.order_list_recyclerview);
        waitFor(() -> view.getErrorView().getVisibility() == View.VISIBLE);
        assertEquals("没有连接到网络,请检查", ShadowToast.getTextOfLatestToast());
        // Restarting before the retry lets the error view's click reload the bought order.
        StubServer.start();
        view.getErrorView().performClick();
        waitFor(() -> statuses(main).equals(Arrays.asList("待付款")));
    }

    /**
     * Opens the first row's detail and waits for it to load.
     */
    static OrderDetailActivity detail(MainActivity main) throws Exception {
        list(main).getChildAt(0).performClick();
        OrderDetailActivity detail = started(main, OrderDetailActivity.class);
        // The detail is ready once its loading view is GONE.
        waitFor(() -> detail.findViewById(R.id.content_loading_view).getVisibility() == View.GONE);
        return detail;
    }

    @Test
    public void detailShowsTheOrderAndCallsService() throws Exception {
        MainActivity main = startApp();
        signIn(main);
        Store.Order order = order(buy(main));
        orders(main, "待付款");
        OrderDetailActivity detail = detail(main);
        assertEquals(String.valueOf(order.id), detail.getOrderId());
        assertEquals("经济方案", text(detail, R.id.tv_order_detail_car_insurance_scheme));
        assertEquals("张三", text(detail, R.id.tv_order_detail_insured));
        assertEquals("京A12345", text(detail, R.id.tv_order_detail_insured_car));
        assertEquals("北京市东城区东长安街1号", text(detail, R.id.tv_address_context));
        // orderAmount is in cents; dividing by 100.0 and taking String.valueOf gives the shown
        // text, so 18492 gives 184.92.
        assertEquals(String.valueOf(order.orderAmount() / 100.0), text(detail, R.id.tv_order_detail_bottom_price_hint));
        assertEquals("宏盛财产保险股份有限公司", text(detail, R.id.tv_order_detail_company_name));

        detail.findViewById(R.id.iv_order_detail_call).performClick();
        // Choosing 拨打客服电话 starts ACTION_DIAL, which opens the dialer with the number rather than
        // calling, and closes the dialog.
        clickButton(ShadowDialog.getLatestDialog(), "拨打客服电话");
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cancelAndRefundShowTheNewStatus() throws Exception {
        MainActivity main = startForPreorders();
        buy(main);
        orders(main, "待付预付款");
        OrderDetailActivity detail = detail(main);
        // Toolbar menu item 101 cancels; performIdentifierAction runs it as a tap would.
        detail.getToolbar().getMenu().performIdentifierAction(101, 0);
        clickButton(ShadowDialog.getLatestDialog(), "确定");
        waitFor(detail::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        orders(main, "已取消");

        // the advance paid (status 2) is refunded at once
        StubServer.markPaid(order(buy(main)).id);
        // Newest orders come first in the list, so the new order's status leads.
        orders(main, "已付预付款", "已取消");
        detail = detail(main);
        Button refund = (Button) detail.findViewById(R.id.button_order_detail_pay);
        assertEquals("退预付款", refund.getText().toString());
        refund.performClick();
        waitFor(detail::isFinishing);
        orders(main, "已退款", "已取消");

        // after a failed quote (status 4, set by the back office) it is refunded once confirmed
        Store.Order order = order(buy(main));
        StubServer.markPaid(order.id);
        // The status is set on the stored order after markPaid, so the reload reads 4.
        order.status = 4;
        orders(main, "报价失败", "已退款", "已取消");
        detail = detail(main);
        detail.findViewById(R.id.button_order_detail_pay).performClick();
        clickButton(ShadowDialog.getLatestDialog(), "确认退款");
        waitFor(detail::isFinishing);
        orders(main, "已退款", "已退款", "已取消");
    }

    static List<String> texts(RecyclerView rows, int id) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Rows without the id view are skipped, so they add nothing to the list.
            View text = rows.getChildAt(i).findViewById(id);
            if (text != null) {
                shown.add(((TextView) text).getText().toString());
            }
        }
        return shown;
    }

    @Test
    public void recordsNewestFirstAndPolicy() throws Exception {
        MainActivity main = startApp();
        signIn(main);
        Store.Order order = order(buy(main));
        StubServer.markPaid(order.id);
        orders(main, "出单成功");
        OrderDetailActivity detail = detail(main);
        detail.findViewById(R.id.layout_order_record).performClick();
        OrderRecordActivity records = started(detail, OrderRecordActivity.class);
        RecyclerView steps = (RecyclerView) records.findViewById(R.id.rv_order_record);
        // Three records are awaited: submit, payment and issuing.
        waitFor(() -> steps.getChildCount() == 3);
        assertEquals(Arrays.asList("出单成功", "支付成功", "提交订单"), texts(steps, R.id.tv_order_record_event_name));

        detail.findViewById(R.id.layout_order_detail_insurance_scheme).performClick();
        InsDetailActivity policy = started(detail, InsDetailActivity.class);
        RecyclerView rows = (RecyclerView) policy.findViewById(R.id.rv_ins_detail);
        waitFor(() -> rows.getChildCount() > 0);
        // The mandatory row uses tv_insurance_name and the commercial rows use tv_ins_name, so
        // each set is checked by its own id.
        assertEquals(Arrays.asList("交强险+车船税"), texts(rows, R.id.tv_insurance_name));
        assertEquals(Arrays.asList("车辆损失险", "第三者责任险", "不计免赔(车辆损失险、第三者责任险)"), texts(rows, R.id.tv_ins_name));
        // The total is shown with ¥ and two decimals, from cents divided by 100.
        assertEquals(Arrays.asList(String.format("¥%.2f", order.orderAmount() / 100f)), texts(rows, R.id.tv_final_price));
    }

    @Test
    public void eachStatusGetsItsDetailType() throws Exception {
        // types[i] is the detail class suffix expected for status i; index 0 is never read, since
        // the loop starts at 1.
        String[] types = {"", "Two", "Two", "Two", "Two", "Five", "Three", "One", "Three", "One", "One", "Three",
                "Four", "One", "One", "Two", "Four", "Two", "Four", "One", "Two", "Four"};
        // names holds the status texts from orderStatusArr, read by the same index as types.
        String[] names = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.orderStatusArr);
        MainActivity main = startForPreorders();
        Store.Order order = order(buy(main));
        // detail is a private field, so reflection reads its runtime class name to learn which
        // detail type the activity chose.
        Field type = OrderDetailActivity.class.getDeclaredField("detail");
        type.setAccessible(true);
        for (int status = 1; status < types.length; status++) {
            // the list tells a reload apart only by a new status name
            if (names[status].equals(names[status - 1])) {
                continue;
            }
            order.status = status;
            orders(main, names[status]);
            OrderDetailActivity detail = detail(main);
            assertEquals("status " + status, "OrderDetailType" + types[status], type.get(detail).getClass().getSimpleName());
            // The detail is finished before the next status, so that the next row click starts
            // from the list.
            detail.finish();
        }
    }
}
