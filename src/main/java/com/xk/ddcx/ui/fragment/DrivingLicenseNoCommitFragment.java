/*
 * Prompts the user to fill in the car's details. It shows the car number and sends a tap on the
 * fill button to the car editor for the default car. When the view is created, the logo box and
 * the info block are sized from the screen width, and the number is read from UserManager again on
 * each resume.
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

@XKLayout(R.layout.fragment_driving_license_no_commit)
public class DrivingLicenseNoCommitFragment extends BaseFragment {

	@XKView(R.id.tv_car_number)
	private TextView carNumberView;

	@XKOnClick(R.id.btn_fill_car_info)
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The default car is passed as it is, so the editor receives null when the user has no
		// default car.
		AddOrEditCarActivity.start(getActivity(),
				1, UserManager
						.getInstance().getDefaultCar(), false);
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
	 * For example, a 720 px wide screen gives a size of about 590.4. The box becomes 432 px wide
	 * and 354 px high, with an 88 px top margin and a 144 px bottom margin. The info block gets an
	 * 87 px bottom margin and sits centred above the logo bar.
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
		// Both lookups are cast to RelativeLayout, and the rules set on their params only act
		// inside a RelativeLayout parent.
		RelativeLayout layout = (RelativeLayout) view
				.findViewById(R.id.layout_authentication_success);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (width
				* (1.0f - PADDING * 0.01f - PADDING * 0.01f)),
				(int) (size * 0.6));
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.topMargin = (int) (size * scaleTopMargin);
		layoutParams.bottomMargin = (int) (size * scaleH);

		layout.setLayoutParams(layoutParams);

		float scaleTopMarginOperation = 0.148f;
		RelativeLayout rlInfo = (RelativeLayout) view
				.findViewById(R.id.layout_car_info_operation);
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp2.addRule(RelativeLayout.ABOVE, R.id.tv_home_logo_bar);
		lp2.bottomMargin = (int) (size * scaleTopMarginOperation);
		rlInfo.setLayoutParams(lp2);

		logoTipOneView.setText(R.string.home_logo_tip_one);
		logoTipTwoView.setText(R.string.home_logo_tip_two);
	}

	@Override
	public String getTitle() {
		return null;
	}

	public static DrivingLicenseNoCommitFragment newInstance() {
		return new DrivingLicenseNoCommitFragment();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Repeated on every resume, so a number changed in the editor appears when the user comes
		// back.
		carNumberView.setText(UserManager.getInstance().getCarNum());
	}
}
