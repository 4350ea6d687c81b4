/*
 * Shows the records of one order in a vertical list. start() puts the order id into the intent,
 * and onCreate reads it back and asks the order service for that order's records for the current
 * user, handing the answer to an OrderRecordCallback built on this activity.
 */
package com.xk.ddcx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKView;
import com.xk.ddcx.R;
import com.xk.ddcx.adapter.OrderRecordAdapter;
import com.xk.ddcx.app.BaseActivity;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.manager.UserManager;

/**
 * 订单记录: the order's steps, newest first.
 */
@XKLayout(R.layout.activity_order_record)
public class OrderRecordActivity extends BaseActivity {
    @XKView(R.id.rv_order_record)
    RecyclerView listView;

    OrderRecordAdapter adapter;

    /**
     * Use this entry so the "orderId" extra that onCreate reads is set; without it the request
     * goes out with a null order id.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderRecordActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout manager is set before the request, so the list can lay out rows whenever the
        // records arrive.
        listView.setLayoutManager(new LinearLayoutManager(this));
        XKApplication.getRestClient().getOrderService().listOrderRecords(UserManager.getInstance().getUserId(),
                getIntent().getStringExtra("orderId"), new OrderRecordCallback(this, this));
    }
}
