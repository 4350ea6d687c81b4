/*
 * Hosts an inflated panel with a tip text, an oil-card text and a grid of strings, and exposes a
 * setter for each. setData creates the grid's PeckAdapter on first use and afterwards refreshes it
 * in place, so the grid keeps one adapter across updates. Becoming VISIBLE plays the same
 * top-anchored 100 ms vertical grow animation that ItemLinearLayout uses.
 */
package com.xk.ddcx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xk.ddcx.R;
import com.xk.ddcx.adapter.PeckAdapter;

import java.util.List;

public class PeckLinearLayout extends LinearLayout {

    private GridView mItemGrid;
    private TextView tipText;
    private TextView oilCardText;
    private List<String> mDataList;
    private PeckAdapter mPeckAdapter;


    public PeckLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The panel is inflated without a root and added as this layout's only child with default
        // params.
        View view = LayoutInflater.from(context).inflate(
                R.layout.zl_linear_list, null);
        mItemGrid = (GridView) view.findViewById(R.id.gv_item);
        tipText = (TextView) view.findViewById(R.id.tv_tip);
        oilCardText = (TextView) view.findViewById(R.id.tv_oil_card);
        addView(view);
    }

    public void setTipVibile(int visible) {
        tipText.setVisibility(visible);
    }

    public void setTipText(String str) {
        tipText.setText(str);
    }

    public void setOilVibile(int visible) {
        oilCardText.setVisibility(visible);
    }

    public void setOilText(String str) {
        oilCardText.setText(str);
    }

    /**
     * The first call builds the adapter and attaches it to the grid. Later calls hand the new list
     * to the adapter and call notifyDataSetChanged.
     */
    public void setData(List<String> mData) {
        this.mDataList = mData;
        if (mPeckAdapter == null) {
            mPeckAdapter = new PeckAdapter(getContext(), mItemGrid,
                    mDataList);
            mItemGrid.setAdapter(mPeckAdapter);
        } else {
            mPeckAdapter.setDatas(mDataList);
            mPeckAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void setVisibility(int visibility) {
        // Only showing animates; GONE and INVISIBLE pass straight to super.
        if (View.VISIBLE == visibility) {
            ScaleAnimation animation = new ScaleAnimation(1, 1, 0, 1,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                    0);
            animation.setDuration(100);
            this.setAnimation(animation);
        }
        super.setVisibility(visibility);
    }


    /**
     * Unlike the two-argument constructor, this one inflates no panel and does not look up the
     * child views.
     */
    public PeckLinearLayout(Context context) {
        super(context);
    }
}
