package com.xk.ddcx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.xk.ddcx.R;
import com.xk.ddcx.adapter.CouponListAdapter;
import com.xk.ddcx.app.BaseActivity;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.manager.UserManager;

/**
 * The signed-in user's coupons, refreshed by pulling down, with the partner app's entry below.
 */
@XKLayout(R.layout.activity_coupon_list)
public class CouponListActivity extends BaseActivity {

    @XKView(R.id.coupon_list)
    SuperRecyclerView listView;
    @XKView(R.id.tv_coupon_toggle)
    private View toggleView;

    CouponListAdapter adapter;
    Context context;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CouponListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        toggleView.setOnClickListener(new CouponToggleClickListener(this));
        showLoadingDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // reloaded each time the list is shown: after an exchange or a payment it has changed
        loadData();
    }

    final void loadData() {
        XKApplication.getRestClient().getCouponService().listCoupons(UserManager.getInstance().getUserId(),
                new CouponListCallback(this, this));
    }
}
