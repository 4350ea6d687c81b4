/*
 * Shows the waiting screen for a vehicle license check. When the view is created it sizes a box
 * and the car number label from the screen width, and on every resume it refreshes the car number
 * from UserManager.
 */
package com.xk.ddcx.ui.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKView;
import com.xk.ddcx.R;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.app.BaseFragment;

@XKLayout(R.layout.fragment_driving_license_authenticationing)
public class DrivingLicenseAuthenticationingFragment extends BaseFragment {
	
	@XKView(R.id.tv_car_number)
	private TextView carNumberView;
	
	@XKView(R.id.tv_home_logo_bar_one)
	private TextView logoBarOneView;
	
	@XKView(R.id.tv_home_logo_bar_two)
	private TextView logoBarTwoView;
	
	public static DrivingLicenseAuthenticationingFragment newInstance() {
		return new DrivingLicenseAuthenticationingFragment();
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
		
		// Uses the same proportions as the failure screen: on a 1080 px screen the box is 648 by
		// 531 px, with margins of 132 and 216 px.
		float carNumberLayoutWidthScale = 1.0f - 0.20f - 0.20f;
		float carNumberLayoutHeightScale = 0.82f;
		
		RelativeLayout carNumberLayout = (RelativeLayout) view.findViewById(R.id.layout_authentication_success);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				(int)(screenWidth * carNumberLayoutWidthScale), (int)(screenWidth * carNumberLayoutHeightScale * 0.6));
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.topMargin = (int)(screenWidth * carNumberLayoutHeightScale * 0.15f);
		params.bottomMargin = (int)(screenWidth * carNumberLayoutHeightScale * 0.245f);
		carNumberLayout.setLayoutParams(params);
		
		// Applied to the car number label itself, and its ABOVE and CENTER_HORIZONTAL rules only
		// take effect when the label's parent is a RelativeLayout. The bottom margin is 0.19 of
		// 82% of the width, which is 168 px on a 1080 px screen.
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params2.addRule(RelativeLayout.ABOVE, R.id.tv_home_logo_bar);
		params2.bottomMargin = (int)(screenWidth * carNumberLayoutHeightScale * 0.19f);
		carNumberView.setLayoutParams(params2);
		
		logoBarOneView.setText(R.string.home_logo_tip_one);
		logoBarTwoView.setText(R.string.home_logo_tip_two);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		carNumberView.setText(UserManager.getInstance().getCarNum());
	}

	@Override
	public String getPageName() {
		return null;
	}
}
