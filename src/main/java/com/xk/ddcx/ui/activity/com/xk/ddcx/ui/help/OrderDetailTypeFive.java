/*
 * Order detail variant with an advance and a balance payment. It adds its own layout and shows the
 * policy, advance and final amounts. It turns a pay click into an insured-info check, which ends
 * in PayActivity when no identity info is needed.
 */
package com.xk.ddcx.ui.activity.com.xk.ddcx.ui.help;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.R;
import com.xk.ddcx.rest.model.MyOrderDetail;
import com.xk.ddcx.rest.model.MyOrderDto;
import com.xk.ddcx.rest.model.SubmitOrderResponse;
import com.xk.ddcx.ui.activity.OrderDetailActivity;
import com.xk.ddcx.ui.activity.PayActivity;

public class OrderDetailTypeFive extends OrderDetailBase {
    private Button refundAdvanceButton;
    private TextView advancePriceText;
    private TextView policyAmountText;

    public OrderDetailTypeFive(MyOrderDto dto, OrderDetailActivity activity) {
        super(dto, activity);
    }

    public OrderDetailTypeFive(MyOrderDetail detail, OrderDetailActivity activity) {
        super(detail, activity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.order_detail_difference_type_five;
    }


    @Override
    public void initViews() {
        // Must run first: the base inflates this class's layout into the detail list, and only
        // after that do the views below exist.
        super.initViews();
        policyAmountText = (TextView) activity
                .findViewById(R.id.tv_order_detail_insurance_price);
        refundAdvanceButton = (Button) activity
                .findViewById(R.id.button_order_detail_refund_advance);
        advancePriceText = (TextView) activity
                .findViewById(R.id.tv_order_detail_advance_price);
        // The shared still-to-pay label is replaced with the balance_payment text for this
        // variant.
        stillNeedToPayText.setText(R.string.balance_payment);
    }

    @Override
    public void showDetail(MyOrderDetail detail) {
        super.showDetail(detail);
        policyAmountText.setText(detail.getPolicyAmountStr());
        advancePriceText.setText(detail.getPay().getPrePayAmountStr());
        // The bottom hint shows the final payment amount.
        bottomPriceHint.setText(detail.getPay().getFinalPayAmountStr());
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The base handles the shared clicks; only the pay button is handled here, since the
        // base's switch ignores it.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.button_order_detail_pay:
                checkInsuredInfo();
                break;
        }
    }

    @Override
    public void onPaymentRequired() {
        super.onPaymentRequired();
        // The response object is built locally from the loaded detail rather than received from a
        // request.
        SubmitOrderResponse responseDto = new SubmitOrderResponse();
        responseDto.setOrderId(orderDetail.getIdStr());
        // The amount to pay is the final payment, not the advance already shown above.
        responseDto.setToPayAmount(orderDetail.getPay().getFinalPayAmount());
        responseDto.setOrderStatus(orderDetail.getOrderStatus());
        responseDto.setInsType(orderDetail.getInsType());
        responseDto.setOrderNo(orderDetail.getOrderNoStr());
        PayActivity.start(activity, responseDto);
    }
}
