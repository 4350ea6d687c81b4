package com.xk.ddcx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A row of Buttons, declared as its children in the layout, of which one is checked at a time. A
 * click checks the clicked button (it shows as selected) and reports its index.
 */
public class SegmentButton extends LinearLayout {

    private OnCheckedChangeListener listener;

    public SegmentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < getChildCount(); j++) {
                        getChildAt(j).setSelected(j == index);
                    }
                    if (listener != null) {
                        listener.onCheckedChanged(index, getSpecifiedButton(index));
                    }
                }
            });
        }
    }

    public Button getSpecifiedButton(int index) {
        return (Button) getChildAt(index);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(int checkedIndex, Button checkedButton);
    }
}
