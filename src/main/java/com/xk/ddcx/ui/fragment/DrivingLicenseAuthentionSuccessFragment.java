/*
 * Shows the success screen for a verified vehicle license. refreshView runs when the view is
 * created and on each resume. It shows the remaining days, the car number and the mandatory policy
 * period, sets the logo bar's text and stores an action code as the bar's tag, and updates the
 * progress view. onClick reads that tag back, so the bar's action matches the text last shown. The
 * length of the buy window comes from the cached city list.
 */
package com.xk.ddcx.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKOnClick;
import com.chediandian.core.ui.XKView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.R;
import com.xk.ddcx.manager.PayDataCache;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.app.BaseFragment;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.rest.model.CityBean;
import com.xk.ddcx.ui.activity.CouponExchangeFragmentActivity;
import com.xk.ddcx.ui.activity.ModExpireDateFragmentActivity;
import com.xk.ddcx.ui.activity.SelectInsuranceActivity;
import com.xk.ddcx.util.CarCityHelper;
import com.xk.ddcx.util.NetworkUtils;
import com.xk.ddcx.util.ToastUtil;
import com.xk.ddcx.widget.AuthentionSuccessView;

import java.util.Calendar;
import java.util.List;

@XKLayout(R.layout.fragment_driving_license_authentication_success)
public class DrivingLicenseAuthentionSuccessFragment extends BaseFragment {


    @XKView(R.id.tv_insurance_residue_time)
    private TextView residueTimeView;
    
    @XKView(R.id.tv_car_number)
    private TextView carNumberView;
    
    @XKView(R.id.tv_insurance_time_modify)
    private TextView modifyTimeView;
    
    @XKView(R.id.tv_insurance_start_time)
    private TextView startTimeView;

    @XKView(R.id.tv_insurance_end_time)
    private TextView endTimeView;
    
    @XKView(R.id.tv_home_logo_bar_one)
    private TextView logoBarOneView;
    
    @XKView(R.id.tv_home_logo_bar_two)
    private TextView logoBarTwoView;
    
    @XKView(R.id.tv_home_logo_bar)
    private LinearLayout logoBar;

    @XKView(R.id.asv_driving_authention_success)
    private AuthentionSuccessView successView;

    /**
     * Kept between calls, so once a city match has been found, a later lookup with no match
     * returns that value rather than 30.
     */
    private int buyExpireDay = 30;
    
    
    @XKOnClick(value = { R.id.tv_insurance_time_modify, R.id.tv_home_logo_bar })
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
           case R.id.tv_insurance_time_modify:
               ModExpireDateFragmentActivity.start(getActivity(), UserManager.getInstance().getCarId());
               break;
           case R.id.tv_home_logo_bar:
               // A network type of 0 counts as no connection; a toast is shown and no action runs.
               if(NetworkUtils.getNetworkType(getActivity()) ==0){
                   ToastUtil.show(R.string.no_network);
                   return;
               }
               // The tag set in refreshView selects the action: 1 coupon, 2 existing order, 3/4 buy insurance
               switch ((int)logoBar.getTag()) {
                   case 1:
                       CouponExchangeFragmentActivity.start(getActivity(), UserManager.getInstance().getCouponId());
                       break;
                   case 2:
                       showLoading();
                       // Shows the loading state, then sends the order id as a string in an
                       // asynchronous request.
                       XKApplication.getRestClient().getOrderService().getOrderDetail(UserManager.getInstance().getOrderId() + "", new OrderDetailCallback(this, getActivity()));
                       break;
                   case 3:
                   case 4:
                       // If coupon functions are already cached, the insurance picker opens
                       // directly; otherwise loadInsuranceInfo fetches the coupon rules first.
                       if(PayDataCache.getInstance().getCouponFunc() != null) {
                    	   SelectInsuranceActivity.start(getActivity(), SelectInsuranceActivity.INSURANCE_TYPE.ECONOMICS, UserManager.getInstance().getCarId(), "");
                       }else {
                    	   loadInsuranceInfo();
                       }
                       break;
               }
               break;
           default:
               break;
        }
        
    }

    public static DrivingLicenseAuthentionSuccessFragment newInstance() {
        return new DrivingLicenseAuthentionSuccessFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        modifyTimeView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        
        refreshView();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }
    
    private void refreshView() {
        residueTimeView.setText(String.valueOf(UserManager.getInstance().getRemainDaysOf(getBuyExpireDay())));
        
        carNumberView.setText(UserManager.getInstance().getCarNum());
        
        long endTime = UserManager.getInstance().getMandatoryDate(UserManager.getInstance().getCarId());
        // The stored date is treated as seconds and scaled to milliseconds; %tF prints it as
        // year-month-day.
        endTimeView.setText(String.format("%tF", endTime * 1000));
        
        Calendar calendar = Calendar.getInstance();
        // The start date is the day after the end date, one year earlier, which gives a one-year
        // period.
        calendar.setTimeInMillis(endTime * 1000 + getOneDayMillis());
        calendar.add(Calendar.YEAR, -1);
        startTimeView.setText(String.format("%tF", calendar.getTimeInMillis()));


        int bar1ConsultRes;
        int bar2ConsultRes;
        logoBar.setTag(3);
        if (UserManager.getInstance().getCouponId() != 0) {
            logoBar.setTag(1);
            bar1ConsultRes = R.string.have_a_coupon;
            bar2ConsultRes = R.string.goto_convert;
        } else if (UserManager.getInstance().getOrderId() == 0) {

            // Milliseconds left before the buy window opens. With a 30-day window and the end 40
            // days away, 10 days remain, at least one day, so the tag is 3; with the end 30.5 days
            // away, half a day remains, so the tag is 4.
            long timeDistance = (endTime * 1000) - System.currentTimeMillis() - getOneDayMillis() * getBuyExpireDay();
            if (timeDistance >= getOneDayMillis()) {
                bar1ConsultRes = R.string.advance_text;
                bar2ConsultRes = R.string.song_nian_ka;
                logoBar.setTag(3);
            } else {
                bar1ConsultRes = R.string.purchase_text;
                bar2ConsultRes = R.string.insurance_time_out;
                logoBar.setTag(4);
            }

            // A city that is not open always gets the advance text and tag 3, overriding the
            // choice above.
            if(!CarCityHelper.isCityOpen(UserManager.getInstance().getCarId())) {
                bar1ConsultRes = R.string.advance_text;
                bar2ConsultRes = R.string.song_nian_ka;
                logoBar.setTag(3);
            }

        } else {
            bar1ConsultRes = R.string.exist_order;
            bar2ConsultRes = R.string.look_look;
            logoBar.setTag(2);
        }
        logoBarOneView.setText(bar1ConsultRes);
        logoBarTwoView.setText(bar2ConsultRes);

        float advance = 1.0f - (UserManager.getInstance().getRemainDaysOf(getBuyExpireDay()) - getBuyExpireDay()) / 365.0f;
        // Before the window, progress is the share of the year outside the window already used:
        // 200 days left with a 30-day window gives (365-200)/335 ≈ 0.49. Inside the window it is
        // the share of the window used, capped at 1: 10 days left gives 20/30 ≈ 0.67, and -5 gives
        // 35/30, which is clamped to 1.
        if(UserManager.getInstance().getRemainDays() > getBuyExpireDay()) {
            float securityProgress = (365 - UserManager.getInstance().getRemainDays()) / (365 - (float)getBuyExpireDay());
            successView.setProgressBeforeInsureAdvance(securityProgress);
        }else {
            float securityProgress = (getBuyExpireDay() - UserManager.getInstance().getRemainDays()) / Float.valueOf(getBuyExpireDay());
            if(securityProgress > 1) {
            	securityProgress = 1;
            }
            successView.setProgressAfterInsureAdvance(securityProgress);
        }
        
    }

    private long getOneDayMillis() {
    	// 86,400,000 fits in an int and is widened to long on return.
    	return 24 * 60 * 60 * 1000;
    }
    /**
     * Rescans the cached list on every call; if several entries match the city, the last one wins.
     */
    private int getBuyExpireDay() {
    	List<CityBean> cityList = PayDataCache.getInstance().getCityList();
    	if(cityList != null) {
    		int cityId = UserManager.getInstance().getCityId();
    		for (CityBean cityBean : cityList) {
    			if(cityBean.getCityId() == cityId) {
    				buyExpireDay = cityBean.getBuyExpireDay();
    			}
    		}
    	}
    	return buyExpireDay;
    }
    
    /**
     * The result is handled by CouponFuncCallback; nothing is opened here.
     */
    private void loadInsuranceInfo() {
        XKApplication.getRestClient().getCouponService().getCouponRules(new CouponFuncCallback(this, getActivity()));
    }

    @Override
    public String getPageName() {
        return null;
    }
}
