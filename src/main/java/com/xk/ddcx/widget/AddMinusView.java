/*
 * The constructor builds three square text views in a row (minus, number, plus) and listens for
 * clicks on the outer two. Clicks change the number only through setNum, which updates the text
 * and notifies the listener. setLowLimit is the other place that changes the number, and it does
 * so without notifying.
 */
package com.xk.ddcx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xk.ddcx.R;

/**
 * A number between a minus and a plus button. The buttons step the number by one, never below the
 * low limit; each change, also through setNum, is told to the OnNumChangeListener.
 */
public class AddMinusView extends LinearLayout implements View.OnClickListener {

    private final TextView minusView;
    private final TextView numView;
    private final TextView addView;

    /**
     * Starts at 0, matching the "0" text the number view is created with.
     */
    private int num;
    private int lowLimit;
    private OnNumChangeListener onNumChangeListener;

    public AddMinusView(Context context) {
        this(context, null);
    }

    public AddMinusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 32dp in pixels, e.g. 96 px at density 3.0.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        minusView = button(context, "－", size);
        numView = button(context, "0", size);
        // button() appends each view as it is made, so this call order fixes the left-to-right
        // order.
        addView = button(context, "＋", size);
        minusView.setOnClickListener(this);
        addView.setOnClickListener(this);
    }

    private TextView button(Context context, String text, int size) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(getResources().getColor(R.color.text_dark));
        view.setBackgroundResource(R.drawable.bg_add_minus);
        addView(view, new LayoutParams(size, size));
        return view;
    }

    @Override
    public void onClick(View v) {
        // Plus has no upper limit.
        if (v == addView) {
            setNum(num + 1);
        } else if (num > lowLimit) {
            setNum(num - 1);
        }
    }

    /**
     * Any value is accepted, even one below lowLimit; minus then does nothing until plus lifts the
     * number above the limit.
     */
    public void setNum(int num) {
        this.num = num;
        numView.setText(String.valueOf(num));
        if (onNumChangeListener != null) {
            // The listener fires even when the number is unchanged.
            onNumChangeListener.onNumChange(num);
        }
    }

    /**
     * The minus button stops at this number; a smaller number shown now is raised to it.
     */
    public void setLowLimit(int lowLimit) {
        this.lowLimit = lowLimit;
        // Raising the number here bypasses setNum, so the listener is not told: num 0 with
        // setLowLimit(1) shows 1 silently.
        if (num < lowLimit) {
            num = lowLimit;
            numView.setText(String.valueOf(num));
        }
    }

    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
        this.onNumChangeListener = onNumChangeListener;
    }

    public interface OnNumChangeListener {
        void onNumChange(int num);
    }
}
