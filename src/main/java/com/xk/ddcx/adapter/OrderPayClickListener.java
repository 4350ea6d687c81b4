/*
 * Starts payment for a tapped order according to its status. Status 1 opens PayActivity with a
 * SubmitOrderResponse built from the order, status 6 goes through the adapter's identity check,
 * and any other status does nothing.
 */
package com.xk.ddcx.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.rest.model.MyOrderDto;
import com.xk.ddcx.rest.model.SubmitOrderResponse;
import com.xk.ddcx.ui.activity.PayActivity;

class OrderPayClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final MyOrderDto order;
	OrderPayClickListener(OrderListAdapter adapter, MyOrderDto order) {
		this.adapter = adapter;
		this.order = order;
	}
	
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        // Status 1 pays the static advance price and status 6 the order's full amount, while other
        // statuses keep 0. Only the status 1 branch below reads payAmount.
        int payAmount = 0;
        switch (order.getOrderStatus()) {
            case 1:
                payAmount = MyOrderDto.getAdvancePrice();
                break;
            case 6:
                payAmount = order.getOrderAmount();
                break;
            default:
                break;
        }

        if (order.getOrderStatus() == 6) {
            adapter.getInsureedNeedIdentityInfo(order);
        } else if (order.getOrderStatus() == 1) {
            SubmitOrderResponse response = new SubmitOrderResponse();
            response.setOrderId(order.getIdStr());//此处的orderId，对应主键Id，用于付款
            response.setToPayAmount(payAmount);
            response.setOrderStatus(order.getOrderStatus());
            response.setInsType(order.getInsType());
            response.setOrderNo(order.getOrderNoStr());
            PayActivity.start(adapter.mFragment.getActivity(), response);
        }
    }
}
