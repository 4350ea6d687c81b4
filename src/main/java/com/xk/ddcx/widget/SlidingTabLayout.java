package com.xk.ddcx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling row of titled tabs with an indicator under the selected one. Clicking a
 * tab selects it and reports its position to the TabPagerClickListener.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private SlidingTabStrip tabStrip;
    private TabPagerClickListener listener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public SlidingTabStrip getTabStrip() {
        return tabStrip;
    }

    /**
     * One tab per item, in list order; the first tab starts selected.
     */
    public void initSlidingTab(List<PagerItem> items, TabPagerClickListener listener) {
        this.listener = listener;
        tabStrip.removeAllViews();
        tabStrip.items = items;
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(items.get(i).title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabStrip.onViewPagerPageChanged(position, 0F);
                    if (SlidingTabLayout.this.listener != null) {
                        SlidingTabLayout.this.listener.onTabClick(position);
                    }
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        tabStrip.onViewPagerPageChanged(0, 0F);
    }

    /**
     * Jumps so that the tab starts offset pixels from the left edge.
     */
    public void scrollToTab(int tabIndex, int offset) {
        View tab = tabStrip.getChildAt(tabIndex);
        if (tab != null) {
            scrollTo(tab.getLeft() - offset, 0);
        }
    }

    /**
     * Scrolls smoothly until the tab sits in the middle of the row.
     */
    public void scollToPosition(int position) {
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    public interface TabPagerClickListener {
        void onTabClick(int position);
    }

    /**
     * A tab's title with the colour of its indicator and selected title, and the colour of the
     * dividers between tabs.
     */
    public static class PagerItem {
        final String title;
        final int indicatorColor;
        final int dividerColor;

        public PagerItem(String title, int indicatorColor, int dividerColor) {
            this.title = title;
            this.indicatorColor = indicatorColor;
            this.dividerColor = dividerColor;
        }
    }

    /**
     * Holds the tab views and draws the indicator under the selected one.
     */
    public static class SlidingTabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        List<PagerItem> items = new ArrayList<>();
        private int selectedPosition;

        SlidingTabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        /**
         * Selects the tab at position; the offset is toward the next tab and every caller passes 0.
         */
        public void onViewPagerPageChanged(int position, float positionOffset) {
            selectedPosition = position;
            for (int i = 0; i < getChildCount(); i++) {
                ((TextView) getChildAt(i)).setTextColor(i == position ? items.get(i).indicatorColor : Color.parseColor("#333333"));
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < getChildCount() - 1; i++) {
                View tab = getChildAt(i);
                paint.setColor(items.get(i).dividerColor);
                canvas.drawRect(tab.getRight(), getHeight() / 4, tab.getRight() + density, getHeight() * 3 / 4, paint);
            }
            View selected = getChildAt(selectedPosition);
            if (selected != null) {
                paint.setColor(items.get(selectedPosition).indicatorColor);
                canvas.drawRect(selected.getLeft(), getHeight() - 3 * density, selected.getRight(), getHeight(), paint);
            }
        }
    }
}
