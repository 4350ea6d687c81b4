/*
 * Order detail variant that adds a quote row to the base screen. showDetail makes the row visible
 * and fills it with the total insured price, which the pay data computes from the detail itself.
 * OrderDetailTypeTwo extends this class, so it shows the row too.
 */
package com.xk.ddcx.ui.activity.com.xk.ddcx.ui.help;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xk.ddcx.R;
import com.xk.ddcx.rest.model.MyOrderDetail;
import com.xk.ddcx.rest.model.MyOrderDto;
import com.xk.ddcx.ui.activity.OrderDetailActivity;

public class OrderDetailTypeOne extends OrderDetailBase {

    public OrderDetailTypeOne(MyOrderDto myOrderDto, OrderDetailActivity activity) {
        super(myOrderDto, activity);
    }

    public OrderDetailTypeOne(MyOrderDetail detail, OrderDetailActivity activity) {
        super(detail, activity);
    }


    private ViewGroup quoteLayout;
    private TextView  quoteText;

    @Override
    public int getLayoutRes() {
        return R.layout.order_detail_difference_type_one;
    }

    @Override
    public void initViews() {
        super.initViews();

        // These views are looked up on the activity, so initViews must run before showDetail uses
        // the fields.
        quoteLayout = (ViewGroup) activity.findViewById(R.id.layout_dian_dian_quote);
        quoteText= (TextView) activity.findViewById(R.id.tv_order_detail_insurance_dian_dian_quote);
    }

    @Override
    public void showDetail(MyOrderDetail detail) {
        super.showDetail(detail);

        quoteLayout.setVisibility(View.VISIBLE);
        quoteText.setText(detail.getPay().getInsureTotalPrice(detail));
    }

}
