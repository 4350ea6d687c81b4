/*
 * Order detail variant for advance-paid orders, built on OrderDetailTypeOne so it also shows the
 * quote row. showDetail turns the pay bar into a pay, refund or information bar depending on the
 * order status. onClick acts on the pay button by the same status: status 1 opens PayActivity for
 * the advance, status 2 sends a refund request at once, and status 4 first asks for confirmation
 * through RefundConfirmListener. On success, the refund paths finish the activity through
 * AdvanceRefundCallback or RefundRequestCallback.
 */
package com.xk.ddcx.ui.activity.com.xk.ddcx.ui.help;

import android.view.View;

import com.chediandian.core.util.DialogUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.R;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.model.MyOrderDetail;
import com.xk.ddcx.rest.model.MyOrderDto;
import com.xk.ddcx.rest.model.SubmitOrderResponse;
import com.xk.ddcx.ui.activity.OrderDetailActivity;
import com.xk.ddcx.ui.activity.PayActivity;

public class OrderDetailTypeTwo extends OrderDetailTypeOne {

    public OrderDetailTypeTwo(MyOrderDto myOrderDto, OrderDetailActivity activity) {
        super(myOrderDto, activity);
    }

    public OrderDetailTypeTwo(MyOrderDetail detail, OrderDetailActivity activity) {
        super(detail, activity);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.order_detail_difference_type_two;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void showDetail(MyOrderDetail detail) {
        // Runs OrderDetailTypeOne's showDetail, and through it the base, before the status switch
        // adjusts the pay bar.
        super.showDetail(detail);

        switch (detail.getOrderStatus()) {
            case 1:
                stillNeedToPayText.setText(R.string.advance_price);
                // Status 1 shows the advance price from a static MyOrderDto value, not from a
                // field of this order.
                bottomPriceHint.setText(MyOrderDto.priceWrap(MyOrderDto.getAdvancePrice()));
                break;
            case 2:
                stillNeedToPayText.setText(R.string.string_advance_text);
                bottomPriceHint.setText(detail.getPay().getPrePayAmountStr());
                // Statuses 2 and 4 show the button as an orange refund button.
                payButton.setVisibility(View.VISIBLE);
                payButton.setText(R.string.refund_advance);
                payButton.setBackgroundResource(R.drawable.selector_order_detail_refund_btn);
                payButton.setTextColor(activity.getResources().getColor(R.color.color_orange));
                break;
            // Statuses 3 and 20 share one branch that hides the whole pay bar, so no button is
            // offered.
            case 3:
            case 20:
                payLayout.setVisibility(View.GONE);
                break;
            case 4:
                stillNeedToPayText.setText(R.string.advance_price);
                bottomPriceHint.setText(detail.getPay().getPrePayAmountStr());
                payButton.setVisibility(View.VISIBLE);
                payButton.setText(R.string.refund_advance);
                payButton.setBackgroundResource(R.drawable.selector_order_detail_refund_btn);
                payButton.setTextColor(activity.getResources().getColor(R.color.color_orange));

                // For order type 0, the refund button set up above is hidden along with the bar,
                // so the status 4 click branch cannot be reached by tapping.
                if (detail.getOrderType().intValue() == 0)
                    payLayout.setVisibility(View.GONE);
                break;
            // Statuses 15 and 17 both show the refund amount, under different labels, and hide the
            // button.
            case 15:
                stillNeedToPayText.setText(R.string.refund_amount);
                bottomPriceHint.setText(detail.getRefund().getRefundAmountStr());
                payButton.setVisibility(View.GONE);
                break;
            case 17:
                stillNeedToPayText.setText(R.string.refund_hint_two);
                bottomPriceHint.setText(detail.getRefund().getRefundAmountStr());
                payButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);

        // Only the pay button is handled below; super.onClick has already run for any view.
        if (v.getId() != R.id.button_order_detail_pay) {
            return;
        }
        switch (orderDetail.getOrderStatus()) {
            case 1:
                if (v.getId() == R.id.button_order_detail_pay) {
                    SubmitOrderResponse response = new SubmitOrderResponse();
                    if (orderDetail == null) {
                        return;
                    }
                    response.setOrderId(orderDetail.getIdStr());
                    // This pays the order's prepay amount, even though showDetail displayed the
                    // static advance price for this status.
                    response.setToPayAmount(orderDetail.getPay().getPrePayAmount());
                    response.setOrderStatus(orderDetail.getOrderStatus());
                    response.setInsType(orderDetail.getInsType());
                    response.setOrderNo(orderDetail.getOrderNoStr());

                    PayActivity.launch(activity, response);
                }

                break;
            case 2:
                if (v.getId() == R.id.button_order_detail_pay) {
                    if (null == orderDetail) {
                        return;
                    }
                    // Status 2 refunds without a confirmation dialog; AdvanceRefundCallback gets
                    // this page so it can finish its activity on success.
                    XKApplication.getRestClient().getOrderService().refundOrder(orderDetail.getIdStr(), UserManager.getInstance().getUserId(), new AdvanceRefundCallback(this, activity));
                }

                break;
            // Status 4 sends the refund only through the dialog's listener. The clicked view is
            // passed along so the listener can check that it is the pay button.
            case 4:
                //提示是否要申请退款
                DialogUtil.showConfirmDialog(activity, activity.getString(R.string.refund), activity.getString(R.string.refund_context),
                        activity.getString(R.string.affirm_refund), activity.getString(R.string.cancel_str),
                        new RefundConfirmListener(this, v));
                break;
            default:
                break;
        }
    }
}
