/*
 * Order detail variant with its own layout that changes only the shared pay bar. For status 16 the
 * bar shows a refund hint with the refund amount and no pay button; for every other status the bar
 * is hidden.
 */
package com.xk.ddcx.ui.activity.com.xk.ddcx.ui.help;

import android.view.View;

import com.xk.ddcx.R;
import com.xk.ddcx.rest.model.MyOrderDetail;
import com.xk.ddcx.rest.model.MyOrderDto;
import com.xk.ddcx.ui.activity.OrderDetailActivity;

public class OrderDetailTypeFour extends OrderDetailBase {
    public OrderDetailTypeFour(MyOrderDto myOrderDto, OrderDetailActivity activity) {
        super(myOrderDto, activity);
    }

    public OrderDetailTypeFour(MyOrderDetail detail, OrderDetailActivity activity) {
        super(detail, activity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.order_detail_difference_type_four;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void showDetail(MyOrderDetail detail) {
        super.showDetail(detail);

        // This switch runs after super.showDetail, so what it sets on the pay bar takes precedence
        // over the base class.
        switch (detail.getOrderStatus()) {
            case 16:
                payLayout.setVisibility(View.VISIBLE);
                stillNeedToPayText.setText(R.string.refund_hint);
                bottomPriceHint.setText(detail.getRefund().getRefundAmountStr());
                payButton.setVisibility(View.GONE);
                break;
            default:
                payLayout.setVisibility(View.GONE);
                break;
        }
    }

}
