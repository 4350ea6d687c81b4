/*
 * Builds a row from an inflated layout and forwards most setters to the views it caches. These
 * include an embedded PeckLinearLayout that holds a tip text, an oil-card text and a grid of
 * strings. A click on the ll_zoom_layout area toggles that embedded layout between GONE and
 * VISIBLE, rotates the zoom image to match and reports the new state through OnZoomClickListener.
 * The zoom area shows either the image or a text, as chosen by setZoomVibile and setTipZoomText.
 * Setting this view VISIBLE plays a short grow-in animation.
 */
package com.xk.ddcx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nineoldandroids.animation.ObjectAnimator;
import com.xk.ddcx.R;

import java.util.List;

public class ItemLinearLayout extends LinearLayout implements View.OnClickListener {


    private ImageView icon;
    private TextView title;
    private TextView desc;
    private View view;
    private LinearLayout zoomLayout;
    private LinearLayout zoomLayoutImg;
    private TextView zoomText;
    private ImageView zoom;
    private GridView mItemGrid;
    private DashedLine line;
    private PeckLinearLayout mPackageLayout;
    private OnZoomClickListener mOnZoomClickListener;

    public ItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = LayoutInflater.from(context).inflate(R.layout.item_ins_pre_coupon_layout, null);
        icon = (ImageView) view.findViewById(R.id.iv_wash_coupon_logo);
        title = (TextView) view.findViewById(R.id.coupon_title);
        desc = (TextView) view.findViewById(R.id.coupon_desc);
        zoomLayout = (LinearLayout) view.findViewById(R.id.ll_zoom);
        zoomLayoutImg = (LinearLayout) view.findViewById(R.id.ll_zoom_layout);
        zoomText = (TextView) view.findViewById(R.id.tv_zoom);
        zoom = (ImageView) view.findViewById(R.id.iv_zoom);
        line = (DashedLine) view.findViewById(R.id.item_drvier_line);
        mPackageLayout = (PeckLinearLayout) view.findViewById(R.id.fl_layout);
        // Only the inner zoom area is wired to onClick, so taps elsewhere on the row are not
        // handled here.
        zoomLayoutImg.setOnClickListener(this);
        addView(view);
    }


    /**
     * Forces the zoom container visible and its text gone, then applies the given visibility to
     * the image alone. setTipZoomText does the reverse.
     */
    public void setZoomVibile(int visibile) {
        zoomLayout.setVisibility(View.VISIBLE);
        zoomText.setVisibility(View.GONE);
        zoom.setVisibility(visibile);
    }

    /**
     * Toggles the whole zoom container and leaves the text and image states set by the other
     * setters unchanged.
     */
    public void setLinZoom(int visibles) {
        zoomLayout.setVisibility(visibles);
    }

    public void setTipZoomText(String text) {
        zoomLayout.setVisibility(View.VISIBLE);
        zoomText.setVisibility(View.VISIBLE);
        zoom.setVisibility(View.GONE);
        zoomText.setText(text);
    }

    public void setTipVibile(int visibile) {
        mPackageLayout.setTipVibile(visibile);
    }

    public void setTipText(String text) {
        mPackageLayout.setTipText(text);
    }

    public void setOilVibile(int visibile) {
        mPackageLayout.setOilVibile(visibile);
    }

    public void setOilText(String text) {
        mPackageLayout.setOilText(text);
    }


    public LayoutParams getLayoutParam() {
        return (LayoutParams) view.getLayoutParams();
    }

    public void setPeckVibile(int visibile) {
        mPackageLayout.setVisibility(visibile);
    }

    public void setData(List<String> data) {
        mPackageLayout.setData(data);
    }

    public void setOnZoomClickListener(OnZoomClickListener onZoomClickListener) {
        mOnZoomClickListener = onZoomClickListener;
    }

    public void setLineVibile(int visibile) {
        line.setVisibility(visibile);
    }

    public void setIcon(int res) {
        icon.setImageResource(res);
    }

    public void setTitle(String str) {
        title.setText(str);
    }

    public void setTitle(String str, TextView.BufferType bufferType) {
        title.setText(str, bufferType);
    }

    public void setDesc(String str) {
        desc.setText(str);
    }

    public ItemLinearLayout(Context context) {
        this(context, null);
    }


    @Override
    public void setVisibility(int visibility) {
        if (View.VISIBLE == visibility) {
            // Scales Y from 0 to 1 with X fixed at 1, pivoted at the top edge, so the content
            // unrolls downward over 100 ms. The animation is attached only for VISIBLE, so hiding
            // is instant.
            ScaleAnimation animation = new ScaleAnimation(1, 1, 0, 1,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                    0);
            animation.setDuration(100);
            // setAnimation only attaches the animation. It begins on the next draw, after
            // super.setVisibility has made the view visible.
            this.setAnimation(animation);
        }
        super.setVisibility(visibility);
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.ll_zoom_layout:
                // The embedded layout's current visibility is the toggle state. INVISIBLE counts
                // as shown, so a tap collapses it.
                if (mPackageLayout.getVisibility() == View.GONE) {
                    // This goes through PeckLinearLayout's overridden setVisibility, so the
                    // embedded layout also plays its grow-in animation.
                    mPackageLayout.setVisibility(View.VISIBLE);
                    // Rotates the zoom image from 0 to 90 degrees over 500 ms. The collapse branch
                    // runs from 90 back to 0, so the angle tracks the open state.
                    ObjectAnimator oa = ObjectAnimator.ofFloat(zoom,
                            "rotation", new float[]{0f,
                            90f});
                    oa.setDuration(500);
                    oa.start();
                    // The listener receives true after expanding and false after collapsing, once
                    // per tap.
                    mOnZoomClickListener.onZoomClick(true);
                } else {
                    mPackageLayout.setVisibility(View.GONE);
                    ObjectAnimator oa = ObjectAnimator.ofFloat(zoom,
                            "rotation", new float[]{90f,
                            0f});
                    oa.setDuration(500);
                    oa.start();
                    mOnZoomClickListener.onZoomClick(false);
                }
                break;

            default:
                break;
        }
    }


    public interface OnZoomClickListener {
        void onZoomClick(boolean isShow);
    }
}
