/*
 * Empty-state screen for a user with no car. Tapping the entry image opens AddOrEditCarActivity
 * with code 2 and no car. When the view is created, the central box is sized from the screen
 * width.
 */
package com.xk.ddcx.ui.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKOnClick;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.R;
import com.xk.ddcx.app.BaseFragment;
import com.xk.ddcx.car.AddOrEditCarActivity;

@XKLayout(R.layout.fragment_user_has_no_car)
public class UserHasNoCarFragment extends BaseFragment {

    @XKOnClick({R.id.iv_login_entry})
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.iv_login_entry:
                // null is passed as the car, so the editor starts without any car data.
                AddOrEditCarActivity.start(getActivity(), 2, null, false);
                break;
    
            default:
                break;
        }
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adjustLayout(view);
    }

    /**
     * Only the width matters. For example, a 1440 px wide screen gives a size of about 1180.8, so
     * the box is 864 px wide and 708 px high, with a 177 px top margin and a 289 px bottom margin.
     * Height and density are read but not used in the result.
     */
    private void adjustLayout(View view) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int mDensity = dm.densityDpi;
        int densityTimes = mDensity / 160;
        float size = width * 0.82f;
        
        int PADDING = 20;
        float scaleH = 0.245f;
        float scaleTopMargin = 0.150f;
        // The view with this id must be a RelativeLayout, and its centring rule only acts when its
        // parent is also a RelativeLayout.
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout_authentication_success);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)(width * (1.0f - PADDING * 0.01f - PADDING * 0.01f)), (int)(size * 0.6));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.topMargin = (int)(size * scaleTopMargin);
        layoutParams.bottomMargin = (int)(size * scaleH);
        
        layout.setLayoutParams(layoutParams);
    }

    @Override
    public String getTitle() {
        return null;
    }
    
    public static UserHasNoCarFragment newInstance() {
        return new UserHasNoCarFragment();
    }
}
