/*
 * Shows the default car's number with a prompt to update the car, and opens the car editor for
 * that car when the update button is tapped. When the view is created, the logo box and the
 * car-info block are sized from the screen width. Every resume reads the car number from
 * UserManager again, so a change made in the editor shows on return.
 */
package com.xk.ddcx.ui.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKOnClick;
import com.chediandian.core.ui.XKView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.R;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.app.BaseFragment;
import com.xk.ddcx.car.AddOrEditCarActivity;
import com.xk.ddcx.rest.model.UserCarDto;

@XKLayout(R.layout.fragment_driving_invalid_failed)
public class DrivingLicenseInvalidFragment extends BaseFragment {
    
    @XKView(R.id.tv_car_number)
    private TextView carNumberView;
    
    @XKOnClick(R.id.btn_update_car)
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // With no default car the tap is still traced, but nothing opens.
        UserCarDto userCarDto = UserManager.getInstance().getDefaultCar();
        if(userCarDto != null){
            AddOrEditCarActivity.start(getActivity(), 1, userCarDto, false);
        }
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adjustLayout(view);
    }

    @XKView(R.id.tv_home_logo_bar_one)
    private TextView logoTipOneView;
    @XKView(R.id.tv_home_logo_bar_two)
    private TextView logoTipTwoView;
    
    /**
     * Sizes depend only on the screen width, not on height or density. On a 1080 px wide screen,
     * size is about 885.6. The box becomes 648 px wide (60% of the width, 20% padding each side)
     * and 531 px high (size × 0.6), with a 132 px top margin and a 216 px bottom margin.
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
        // The casts fail if the layout gives these ids to another view type, and the rules added
        // below only take effect when the parent is a RelativeLayout.
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout_authentication_success);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)(width * (1.0f - PADDING * 0.01f - PADDING * 0.01f)), (int)(size * 0.6));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.topMargin = (int)(size * scaleTopMargin);
        layoutParams.bottomMargin = (int)(size * scaleH);
        
        layout.setLayoutParams(layoutParams);
        
        float scaleTopMarginOperation = 0.148f;
        // The info block keeps its content size. It is centred above the logo bar, with a bottom
        // margin of size × 0.148, which is 131 px on a 1080 px screen.
        RelativeLayout rlInfo = (RelativeLayout) view.findViewById(R.id.layout_car_info_operation);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp2.addRule(RelativeLayout.ABOVE, R.id.tv_home_logo_bar);
        lp2.bottomMargin = (int)(size * scaleTopMarginOperation);
        rlInfo.setLayoutParams(lp2);
        
        logoTipOneView.setText(R.string.home_logo_tip_one);
        logoTipTwoView.setText(R.string.home_logo_tip_two);
    }

    @Override
    public String getTitle() {
        return null;
    }
    
    public static DrivingLicenseInvalidFragment newInstance() {
        return new DrivingLicenseInvalidFragment();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        carNumberView.setText(UserManager.getInstance().getCarNum());
    }
}
