/*
 * Order detail variant with an insurance price field. showDetail fills that field and, for
 * statuses 6, 8 and 11, puts the order amount under the quote label in the pay bar; statuses 8 and
 * 11 also hide the pay button. A pay-button click calls the base checkInsuredInfo.
 * onPaymentRequired overrides a base hook: it builds a SubmitOrderResponse from the loaded
 * orderDetail and launches PayActivity with it.
 */
package com.xk.ddcx.ui.activity.com.xk.ddcx.ui.help;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.R;
import com.xk.ddcx.rest.model.MyOrderDetail;
import com.xk.ddcx.rest.model.MyOrderDto;
import com.xk.ddcx.rest.model.SubmitOrderResponse;
import com.xk.ddcx.ui.activity.OrderDetailActivity;
import com.xk.ddcx.ui.activity.PayActivity;

public class OrderDetailTypeThree extends OrderDetailBase {

    public OrderDetailTypeThree(MyOrderDto myOrderDto, OrderDetailActivity activity) {
        super(myOrderDto, activity);
    }

    public OrderDetailTypeThree(MyOrderDetail detail, OrderDetailActivity activity) {
        super(detail, activity);
    }

    private TextView insurancePriceText;

    @Override
    public int getLayoutRes() {
        return R.layout.order_detail_difference_type_three;
    }

    @Override
    public void initViews() {
        super.initViews();

        insurancePriceText = (TextView) activity.findViewById(R.id.tv_order_detail_insurance_price);
    }

    @Override
    public void showDetail(MyOrderDetail detail) {
        super.showDetail(detail);

        insurancePriceText.setText(detail.getPolicyAmountStr());

        switch (detail.getOrderStatus()) {
            // Statuses 6, 8 and 11 set the same texts; only status 6 leaves the pay button as the
            // base left it.
            case 6:
                bottomPriceHint.setText(detail.getOrderAmountStr());
                stillNeedToPayText.setText(R.string.dian_dian_quote);
                break;
            case 8:
                bottomPriceHint.setText(detail.getOrderAmountStr());
                stillNeedToPayText.setText(R.string.dian_dian_quote);
                payButton.setVisibility(View.GONE);
                break;
            case 11:
                bottomPriceHint.setText(detail.getOrderAmountStr());
                stillNeedToPayText.setText(R.string.dian_dian_quote);
                payButton.setVisibility(View.GONE);
                break;
            // Other statuses keep the pay bar exactly as super.showDetail left it.
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        // super.onClick runs for every view; after that, only the pay button triggers the
        // insured-info check.
        if (v.getId() == R.id.button_order_detail_pay) {
             checkInsuredInfo();
        }
    }

    @Override
    public void onPaymentRequired() {
        super.onPaymentRequired();

        SubmitOrderResponse response = new SubmitOrderResponse();
        response.setOrderId(orderDetail.getIdStr());
        // This pays the final pay amount, unlike the advance payment in OrderDetailTypeTwo, which
        // uses getPrePayAmount.
        response.setToPayAmount(orderDetail.getPay().getFinalPayAmount());
        response.setOrderStatus(orderDetail.getOrderStatus());
        response.setInsType(orderDetail.getInsType());
        response.setOrderNo(orderDetail.getOrderNoStr());

        PayActivity.launch(activity, response);
    }

}
