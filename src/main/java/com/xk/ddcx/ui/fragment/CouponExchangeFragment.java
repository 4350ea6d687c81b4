/*
 * Shows gift bag coupons for exchange in a RecyclerView. onViewCreated reads the arguments and
 * sets up the list. For a positive couponId it then requests the gift bag type with
 * GiftBagExchangeCallback. loadExchangeCoupons is a separate entry point that requests the
 * exchangeable coupon list with CouponListCallback. Both callbacks receive this fragment and the
 * saved context.
 */
package com.xk.ddcx.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKView;
import com.chediandian.core.util.DensityUtil;
import com.xk.ddcx.R;
import com.xk.ddcx.adapter.CouponExchangeAdapter;
import com.xk.ddcx.app.BaseFragment;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.widget.DividerItemDecoration;

@XKLayout(R.layout.fragment_coupon_exchange_layout)
public class CouponExchangeFragment extends BaseFragment{

    @XKView(R.id.recyclerView)
    RecyclerView recyclerView;
    CouponExchangeAdapter adapter;
    int couponId;//礼包卷id
    boolean goToCouponList;
    private Context context;

    public static CouponExchangeFragment newInstance(int couponId, boolean goToCouponList) {
        CouponExchangeFragment fragment = new CouponExchangeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("couponId", couponId);
        bundle.putBoolean("go_tocoupon_list", goToCouponList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getTitle() {
        return "兑换礼包券";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before createLayoutManager and the divider use it; it is null until
        // onViewCreated.
        context= getActivity();
        goToCouponList = getArguments().getBoolean("go_tocoupon_list", false);

        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.addItemDecoration(new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL_LIST, DensityUtil.dpToPx(context, .5f), Color.parseColor("#E5E5E5")));

        loadCoupon();
    }

    private void loadCoupon() {
        // getInt returns 0 when the key is missing, so no request is made then, nor for negative
        // ids.
        couponId = getArguments().getInt("couponId");
        if (couponId > 0) {
            XKApplication.getRestClient().getCouponService().getGiftBagType(String.valueOf(couponId),new GiftBagExchangeCallback(this,context));
        }
    }

    /**
     * A subclass can override this to supply a different layout manager. It reads context, so it
     * must not be called before onViewCreated sets that field.
     */
    protected LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }


    /**
     * Fetches the whole coupon list. The three values go to the callback, not the request.
     */
    final void loadExchangeCoupons(int amount, int orderId, int bonusAmount) {
        // The callback takes bonusAmount, amount, orderId in that order, unlike this method's
        // amount, orderId, bonusAmount.
        XKApplication.getRestClient().getCouponService().listExchangeCoupons(new CouponListCallback(this,context,bonusAmount, amount, orderId));
    }
}
