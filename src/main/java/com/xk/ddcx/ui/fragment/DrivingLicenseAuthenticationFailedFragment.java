/*
 * Shows the failure screen for a vehicle license check. On each resume it fills in the car number
 * and failure reason from UserManager, and its button reopens the car editor with the user's
 * default car. onViewCreated sizes the layout boxes as fractions of the screen width in pixels, so
 * they scale with the device width.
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

@XKLayout(R.layout.fragment_driving_license_authentication_failed)
public class DrivingLicenseAuthenticationFailedFragment extends BaseFragment {

	@XKView(R.id.tv_car_number)
	private TextView carNumberView;
	
	@XKView(R.id.tv_authentication_failed_cause)
	private TextView causeView;
	
	@XKView(R.id.tv_home_logo_bar_one)
	private TextView logoBarOneView;
	
	@XKView(R.id.tv_home_logo_bar_two)
	private TextView logoBarTwoView;
	
	/**
	 * Logs the click with the tracing agent first, then does nothing more when the user has no
	 * default car.
	 */
	@XKOnClick(value = { R.id.tv_goto_verify})
	public void onClick(View view) {
         NBSEventTrace.onClickEvent(view);
		UserCarDto userCarDto = UserManager.getInstance().getDefaultCar();
		if (userCarDto != null) {
			AddOrEditCarActivity.start(getActivity(), 1, userCarDto, false);
		}
	}
	
	public static DrivingLicenseAuthenticationFailedFragment newInstance() {
		return new DrivingLicenseAuthenticationFailedFragment();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Read on every resume, so values changed elsewhere show up when the user returns to this
		// screen.
		carNumberView.setText(UserManager.getInstance().getCarNum());
		causeView.setText(UserManager.getInstance().getFailReason());
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		layoutViews(view);
	}
	
	private void layoutViews(View view) {
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		int screenDensity = metrics.densityDpi / 160;
		
		// The width keeps 60% of the screen, leaving 20% on each side, and the height and margins
		// come from 82% of the width. On a 1080 px screen the box is 648 by 531 px, with a 132 px
		// top margin and a 216 px bottom margin; the int casts truncate each value.
		float carNumberLayoutWidthScale = 1.0f - 0.20f - 0.20f;
		float carNumberLayoutHeightScale = 0.82f;
		
		RelativeLayout carNumberLayout = (RelativeLayout) view.findViewById(R.id.layout_authentication_success);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				(int)(screenWidth * carNumberLayoutWidthScale), (int)(screenWidth * carNumberLayoutHeightScale * 0.6));
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.topMargin = (int)(screenWidth * carNumberLayoutHeightScale * 0.15f);
		params.bottomMargin = (int)(screenWidth * carNumberLayoutHeightScale * 0.245f);
		carNumberLayout.setLayoutParams(params);
		
		RelativeLayout carInfoOperationLayout = (RelativeLayout) view.findViewById(R.id.layout_car_info_operation);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Keeps the operation block above the logo bar, 131 px above it on a 1080 px screen.
		params2.addRule(RelativeLayout.ABOVE, R.id.tv_home_logo_bar);
		params2.bottomMargin = (int)(screenWidth * carNumberLayoutHeightScale * 0.148f);
		carInfoOperationLayout.setLayoutParams(params2);
		
		logoBarOneView.setText(R.string.home_logo_tip_one);
		logoBarTwoView.setText(R.string.home_logo_tip_two);
	}

	@Override
	public String getPageName() {
		return null;
	}
}
