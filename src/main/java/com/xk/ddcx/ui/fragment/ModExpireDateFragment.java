/*
 * Lets the user view and change the mandatory and commercial insurance expiry dates of one car,
 * chosen by the id in the arguments. onViewCreated finds that car in UserManager's list and fills
 * in the plate and city. It also reads both expiry times, in seconds, from UserManager and shows
 * them as dates. Tapping a date row opens a DatePicker, built on first use and seeded with the
 * stored time. The confirm button sends the car id and both times to the user service with an
 * ExpireDateCallback.
 */
package com.xk.ddcx.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKOnClick;
import com.chediandian.core.ui.XKView;
import com.squareup.picasso.Picasso;
import com.xk.ddcx.R;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.app.BaseFragment;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.rest.model.UserCarDto;

import java.util.Calendar;
import java.util.List;

import xiaoka.DatePicker;

    @XKLayout(R.layout.fragment_mod_expiredate_layout)
    public class ModExpireDateFragment extends BaseFragment {
    
        /**
         * 创建新实例
         */
        public static ModExpireDateFragment newInstance(String carId) {
            // The only argument is the car id, stored under "carid"; loadCarInfo reads it back
            // under the same key.
            ModExpireDateFragment fragment = new ModExpireDateFragment();
    
            Bundle bundle = new Bundle();
            bundle.putString("carid", carId);
            fragment.setArguments(bundle);
            return fragment;
        }
    
        /** 车牌照 */
        @XKView(R.id.tv_plate_number)
        private TextView plateNumberView;
    
        /** 车所在城市 */
        @XKView(R.id.tv_city)
        private TextView cityView;
    
        @XKView(R.id.tv_mandatoryExpireDate)
        TextView mandatoryExpireDateView;
        @XKView(R.id.tv_commercialExpireDate)
        TextView commercialExpireDateView;
    
        private Context activity;
    
        /**
         * Filled in by loadCarInfo and sent with the new times by submitChanges.
         */
        String carId;
    
        private UserCarDto car;
    
        /** 交强险到期时间选择器 */
        private DatePicker mandatoryDatePicker;
    
        /**
         * Built on the first tap of its row and reused afterwards, like the mandatory picker.
         */
        private DatePicker commercialDatePicker;
    
        String mandatoryExpireDateText;
        String commercialExpireDateText;
    
        /**
         * Both expiry times are in seconds. They are multiplied by 1000 for formatting and for
         * seeding the pickers, but sent to the server unchanged.
         */
        long commercialExpireTime;
        long mandatoryExpireTime;
    
        private DatePicker.DateSelectListener mandatoryDateListener = new DatePicker.DateSelectListener() {
    
            @Override
            public void onDateSelected(long time) {
                // The picked date in seconds replaces the value that submitChanges sends.
                mandatoryExpireTime = time;
            }
        };
    
        private DatePicker.DateSelectListener commercialDateListener = new DatePicker.DateSelectListener() {
    
            @Override
            public void onDateSelected(long time) {
                commercialExpireTime = time;
            }
        };
    
        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Stored before loadCarInfo runs, because the image load there and the callback built
            // in submitChanges both use it.
            activity = getActivity();
            initViews();
            loadCarInfo();
        }

        /**
         * Each picker's listener stores the picked time and shows it in its own row:
         * MandatoryDateListener writes the mandatory fields, CommercialDateListener the commercial ones.
         */
        private void initViews() {
            // Must run before any picker exists. Each picker is given whatever listener this field
            // holds when the picker is built on first tap, so a later reassignment would not reach
            // it.
            mandatoryDateListener = new MandatoryDateListener(this);
            commercialDateListener = new CommercialDateListener(this);
        }
    
        /**
         * 加载车辆信息
         */
        private void loadCarInfo() {
            // Requires the arguments from newInstance. With a null id, the equals call below
            // throws.
            carId = getArguments().getString("carid");
    
            List<UserCarDto> carList = UserManager.getInstance().getCarList();
    
            if (carList != null) {
                // There is no break, so if several cars share the id the last one wins. With no
                // list or no match, car stays as it was (null on first load), and none of the
                // views below are filled.
                for (UserCarDto userCarDto : carList) {
                    if (carId.equals(userCarDto.getCarId())) {
                        car = userCarDto;
                    }
                }
            }
    
            if (car != null) {
                if (!TextUtils.isEmpty(car.getIcon().trim())) {
                    Picasso.with(activity).load(car.getIcon());
                }
    
                plateNumberView.setText(getPlateNumber());
                // Both times come from UserManager by car id, not from the car object.
                commercialExpireTime = UserManager.getInstance().getCommercialDate(carId);
                // %tF formats a millisecond value as year-month-day in the default time zone. For
                // example, a stored 86400 s becomes 86400000 ms, one day after the epoch.
                commercialExpireDateText = String.format("%tF", commercialExpireTime * 1000);
                commercialExpireDateView.setText(commercialExpireDateText);
                mandatoryExpireTime = UserManager.getInstance().getMandatoryDate(carId);
                mandatoryExpireDateText = String.format("%tF", mandatoryExpireTime * 1000);
                mandatoryExpireDateView.setText(mandatoryExpireDateText);
                cityView.setText(car.getCityName());
            }
        }
    
        /**
         * 列表选择的点击方法
         */
        @XKOnClick({ R.id.rl_mod_mandatoryExpireDate, R.id.rl_mod_commercialExpireDate, R.id.btn_confirm_date })
        public void processClick(View v) {
            Calendar todayCalendar = Calendar.getInstance();
            Calendar futureYearCalendar = Calendar.getInstance();
            Calendar pastYearCalendar = Calendar.getInstance();
            futureYearCalendar.add(Calendar.YEAR, 1);
            pastYearCalendar.add(Calendar.YEAR, -1);
    
            switch (v.getId()) {
                case R.id.rl_mod_mandatoryExpireDate:
                    // The picker is seeded only when it is built. Reopening it shows the same
                    // picker, with whatever date it last held.
                    if (mandatoryDatePicker == null) {
                        mandatoryDatePicker = new DatePicker(getActivity());
                        mandatoryDatePicker.setDate(mandatoryExpireTime * 1000);
                        mandatoryDatePicker.setDateSelectListener(mandatoryDateListener);
                    }
                    mandatoryDatePicker.show();
                    mandatoryDatePicker.setTitle(R.string.mandatory_insure_end_time);
                    break;
                case R.id.rl_mod_commercialExpireDate:
                    if (commercialDatePicker == null) {
                        commercialDatePicker = new DatePicker(getActivity());
                        commercialDatePicker.setDate(commercialExpireTime * 1000);
                        commercialDatePicker.setDateSelectListener(commercialDateListener);
                    }
                    commercialDatePicker.show();
                    commercialDatePicker.setTitle(R.string.commercial_insure_end_time);
                    break;
                case R.id.btn_confirm_date:
                    submitChanges();
                    break;
                default:
                    break;
            }
        }
    
        /**
         * 提交修改
         */
        private void submitChanges() {
            // Both times go out as decimal strings of seconds built with "" + long. If no date was
            // picked, the values loaded from UserManager are sent unchanged.
            showLoading();
            XKApplication.getRestClient().getUserService().setExpireDate(carId, "" + mandatoryExpireTime, "" + commercialExpireTime, new ExpireDateCallback(this,
                    activity));
        }
    
        @Override
        public String getTitle() {
            return "修改时间";
        }
    
        /**
         * 获取车牌号
         */
        public String getPlateNumber() {
            // Requires car to be non-null; loadCarInfo calls this only after its null check. A
            // null or empty number gives "".
            String carNum = car.getCarNum();
            return TextUtils.isEmpty(carNum) ? "" : carNum;
        }
    
    }
