package com.xk.ddcx.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKOnClick;
import com.chediandian.core.ui.XKView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.R;
import com.xk.ddcx.adapter.CountryAdapter;
import com.xk.ddcx.app.BaseActivity;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.AddresseeInfoRespond;
import com.xk.ddcx.rest.model.City;
import com.xk.ddcx.rest.model.Province;
import com.xk.ddcx.rest.model.ProvincesList;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

/**
 * 新增收件人. 选省份加载城市, 选城市加载区县.
 */
@XKLayout(R.layout.activity_address_manager_layout)
public class AddOrEditAddressActivity extends BaseActivity {

    @XKView(R.id.et_addressee_name)
    EditText nameEdit;
    @XKView(R.id.et_addressee_phone)
    EditText phoneEdit;
    @XKView(R.id.sp_province)
    Spinner provinceSpinner;
    @XKView(R.id.sp_city)
    Spinner citySpinner;
    @XKView(R.id.sp_district)
    Spinner townSpinner;
    @XKView(R.id.et_detail_address)
    EditText detailEdit;

    Context context;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AddOrEditAddressActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        XKApplication.getRestClient().getInsuredAddressService().listProvinces(new ProvincesCallback(this, context));
    }

    static void showProvinces(AddOrEditAddressActivity activity, ProvincesList provinces) {
        CountryAdapter adapter = new CountryAdapter(activity.context, provinces.getCarProvinces());
        activity.provinceSpinner.setAdapter(adapter);
        activity.provinceSpinner.setOnItemSelectedListener(new AddressProvinceSelectedListener(activity, adapter));
    }

    static void loadCities(AddOrEditAddressActivity activity, Province province) {
        XKApplication.getRestClient().getInsuredAddressService()
                .listCities(String.valueOf(province.getId()), new CityListCallback(activity, activity.context));
    }

    static void loadTowns(AddOrEditAddressActivity activity, City city) {
        XKApplication.getRestClient().getInsuredAddressService()
                .listTowns(city.getId(), new TownListCallback(activity, activity.context));
    }

    @XKOnClick(R.id.btn_save_address)
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        AddresseeInfoRespond address = new AddresseeInfoRespond();
        address.setUserId(UserManager.getInstance().getUserId());
        if (AddresseeManagerActivity.fillAddress(address, nameEdit, phoneEdit, provinceSpinner, citySpinner, townSpinner, detailEdit)) {
            showLoadingDialog();
            XKApplication.getRestClient().getInsuredAddressService().saveAddress(address, new BaseCallback<AddresseeInfoRespond>(context) {
                @Override
                public void onBusinessError(RestError error) {
                    dimissLoadingDialog();
                    ToastUtil.show(error.getMsg());
                }

                @Override
                public void onSuccess(AddresseeInfoRespond saved, Response response) {
                    dimissLoadingDialog();
                    ToastUtil.show("收件人信息提交成功");
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }
}
