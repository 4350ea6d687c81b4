/*
 * Wraps an inflated footer layout as the only child of this LinearLayout and caches its title, tip
 * and content views. Callers set the title and tip text, append item views into the inner content
 * container, and read back how many items it holds. Those items live in the inner container, not
 * in this layout.
 */
package com.xk.ddcx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xk.ddcx.R;

public class CouponLinearLayout extends LinearLayout {


    private View view;
    private LinearLayout llpreCouponGroup;
    private LinearLayout llpreCouponContent;
    private TextView titleText;
    private TextView tipText;

    public CouponLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With a null root, the inflated view's own XML layout params are dropped. addView then
        // assigns this layout's default params, and getLayoutParam returns those.
        view = LayoutInflater.from(context).inflate(R.layout.footer_select_item_layout, null);
        llpreCouponGroup = (LinearLayout) view.findViewById(R.id.ll_pre_coupon_group);
        llpreCouponContent = (LinearLayout) view.findViewById(R.id.ll_pre_coupon_content);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        tipText = (TextView) view.findViewById(R.id.tv_tip);
        addView(view);


    }



    public void setTitle(String title, String tip) {
        titleText.setText(title);
        tipText.setText(tip);
    }


    public void addItemView(View view) {
        llpreCouponContent.addView(view);
    }

    public CouponLinearLayout(Context context) {
        this(context, null);
    }

    public int getChildCounts() {
        return llpreCouponContent.getChildCount();
    }

    public LayoutParams getLayoutParam() {
        return (LayoutParams) view.getLayoutParams();
    }
}
