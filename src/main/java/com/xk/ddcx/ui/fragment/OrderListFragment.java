/*
 * Lists the logged-in user's orders in a pull-to-refresh SuperRecyclerView. Orders are requested
 * from the order service on every resume while a user is logged in and on every pull, and
 * OrderListCallback receives the reply. clearFinishedOrder resets the saved order id once that
 * order's status exceeds 8. A RESULT_OK activity result starts payment through orderListAdapter.
 */
package com.xk.ddcx.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKView;
import com.chediandian.core.util.DisplayUtils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.xk.ddcx.R;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.adapter.OrderListAdapter;
import com.xk.ddcx.app.BaseFragment;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.rest.model.MyOrderDto;
import com.xk.ddcx.widget.DividerItemDecoration;

import java.util.List;

@XKLayout(R.layout.activity_order_list)
public class OrderListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @XKView(R.id.order_list_recyclerview)
    SuperRecyclerView orderListView;

    OrderListAdapter orderListAdapter;
    private int pageIndex = 0;
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();
    }
    
    @Override
    public String getTitle() {
        return getResources().getString(R.string.my_order);
    }

    private void setupList() {
        orderListView.setLayoutManager(createLayoutManager());
        // Orders are separated by a 20 dp divider, converted to pixels, in #f8f8f8.
        orderListView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST, DisplayUtils.dip2px(getActivity(), 20.0f), Color.parseColor("#f8f8f8")));
        // The fragment is the refresh listener, so each pull calls onRefresh, which reloads the
        // orders.
        orderListView.setRefreshListener(this);
    }

    /**
     * 加载列表
     */
    final void loadOrders() {
    	//订单index从0开始
    	XKApplication.getRestClient().getOrderService().listOrders(UserManager.getInstance().getUserId(), String.valueOf(pageIndex), new OrderListCallback(this, getActivity()));
    }
    
    /**
     * 检测已完成的订单
     */
    void clearFinishedOrder(List<MyOrderDto> orders) {
		// A saved id of 0 means no order is tracked, so the list is skipped. Otherwise orders must
		// be non-null. For example, with saved id 42, order 42 at status 9 resets the id to 0,
		// while status 8 keeps it.
		if (UserManager.getInstance().getOrderId() != 0) {
			for (MyOrderDto order : orders) {
				if (order.getId() == UserManager.getInstance().getOrderId()) {
					if(order.getOrderStatus() > 8){
						// 订单已完成
						UserManager.getInstance().saveOrderId(0);
					}
				}
			}
		}
	}
    
    protected LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void onRefresh() {
    	loadOrders();
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	// Without a login no request is made, and the list keeps what it showed.
    	if (UserManager.getInstance().isLogin()) 
            loadOrders();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Other result codes are ignored. For RESULT_OK, orderListAdapter must already be set.
    	if (resultCode == Activity.RESULT_OK) {
    		orderListAdapter.startPay();
    	}
    }
}
