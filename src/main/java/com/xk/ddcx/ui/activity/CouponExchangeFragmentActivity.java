package com.xk.ddcx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.xk.ddcx.app.DefaultInitFragmentActivity;
import com.xk.ddcx.ui.fragment.CouponExchangeFragment;

/**
 * Hosts the exchange of a gift bag. goToCouponList tells that it was opened from the coupon list,
 * to which it goes back after the exchange; otherwise the main screen opens.
 */
public class CouponExchangeFragmentActivity extends DefaultInitFragmentActivity {

    private static final String EXTRA_COUPON_ID = "couponId";
    private static final String EXTRA_GO_TO_COUPON_LIST = "go_tocoupon_list";

    public static void start(Context context, int couponId) {
        start(context, couponId, false);
    }

    public static void start(Context context, int couponId, boolean goToCouponList) {
        Intent intent = new Intent(context, CouponExchangeFragmentActivity.class);
        intent.putExtra(EXTRA_COUPON_ID, couponId);
        intent.putExtra(EXTRA_GO_TO_COUPON_LIST, goToCouponList);
        context.startActivity(intent);
    }

    @Override
    protected Fragment createFragment() {
        return CouponExchangeFragment.newInstance(getIntent().getIntExtra(EXTRA_COUPON_ID, 0),
                getIntent().getBooleanExtra(EXTRA_GO_TO_COUPON_LIST, false));
    }
}
