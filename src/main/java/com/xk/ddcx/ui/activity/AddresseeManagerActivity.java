package com.xk.ddcx.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKOnClick;
import com.chediandian.core.ui.XKView;
import com.chediandian.core.util.DialogUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.R;
import com.xk.ddcx.adapter.CityAdapter;
import com.xk.ddcx.adapter.CountryAdapter;
import com.xk.ddcx.adapter.TownAdapter;
import com.xk.ddcx.app.BaseActivity;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.rest.model.AddresseeInfoRespond;
import com.xk.ddcx.rest.model.City;
import com.xk.ddcx.rest.model.Province;
import com.xk.ddcx.rest.model.Town;

/**
 * 修改或删除收件人. 省, 市, 区县依次加载, 并选中收件人已存的那一项.
 */
@XKLayout(R.layout.activity_address_manager_layout)
public class AddresseeManagerActivity extends BaseActivity {

    @XKView(R.id.et_addressee_name)
    EditText nameEdit;
    @XKView(R.id.et_addressee_phone)
    EditText phoneEdit;
    @XKView(R.id.sp_province)
    Spinner provinceSpinner;
    @XKView(R.id.sp_city)
    Spinner citySpinner;
    @XKView(R.id.sp_district)
    Spinner districtSpinner;
    @XKView(R.id.et_detail_address)
    EditText detailEdit;

    CountryAdapter provinceAdapter;
    CityAdapter cityAdapter;
    TownAdapter districtAdapter;
    AddresseeInfoRespond address;
    Context context;

    public static void start(Activity activity, AddresseeInfoRespond address, int requestCode) {
        Intent intent = new Intent(activity, AddresseeManagerActivity.class);
        intent.putExtra("address", address);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        address = (AddresseeInfoRespond) getIntent().getSerializableExtra("address");
        nameEdit.setText(address.getName());
        phoneEdit.setText(address.getPhone());
        detailEdit.setText(address.getDetailAddress());
        cityAdapter = new CityAdapter(this, null);
        citySpinner.setAdapter(cityAdapter);
        districtAdapter = new TownAdapter(this, null);
        districtSpinner.setAdapter(districtAdapter);
        provinceSpinner.setOnItemSelectedListener(new AddresseeProvinceSelectedListener(this));
        citySpinner.setOnItemSelectedListener(new AddresseeCitySelectedListener(this));
        XKApplication.getRestClient().getInsuredAddressService().listProvinces(new ProvinceCallback(this, context, true));
    }

    static void loadCities(AddresseeManagerActivity activity, String provinceId, boolean preselect) {
        XKApplication.getRestClient().getInsuredAddressService()
                .listCities(provinceId, new CityCallback(activity, activity.context, preselect));
    }

    void loadDistricts(String cityId, boolean preselect) {
        XKApplication.getRestClient().getInsuredAddressService()
                .listTowns(cityId, new DistrictCallback(this, context, preselect));
    }

    void loadTowns(String cityId, boolean preselect) {
        loadDistricts(cityId, preselect);
    }

    @XKOnClick(R.id.btn_save_address)
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (fillAddress(address, nameEdit, phoneEdit, provinceSpinner, citySpinner, districtSpinner, detailEdit)) {
            showLoadingDialog();
            XKApplication.getRestClient().getInsuredAddressService().saveAddress(address, new AddresseeSaveCallback(this, context));
        }
    }

    /**
     * 地区列表加载完才写进 address.
     */
    static boolean fillAddress(AddresseeInfoRespond address, EditText nameEdit, EditText phoneEdit, Spinner provinceSpinner,
                               Spinner citySpinner, Spinner districtSpinner, EditText detailEdit) {
        if (districtSpinner.getSelectedItem() != null) {
            address.setName(nameEdit.getText().toString().trim());
            address.setPhone(phoneEdit.getText().toString().trim());
            address.setProvinceId(((Province) provinceSpinner.getSelectedItem()).getId());
            address.setCityId(((City) citySpinner.getSelectedItem()).getId());
            address.setDistrictId(((Town) districtSpinner.getSelectedItem()).getId());
            address.setDetailAddress(detailEdit.getText().toString().trim());
            return true;
        }
        return false;
    }

    /**
     * 保存后回到列表, 由列表重新加载收件人
     */
    void onAddressSaved() {
        dimissLoadingDialog();
        setResult(RESULT_OK);
        finish();
    }

    void onAddressDeleted() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem delete = menu.add(Menu.NONE, 101, Menu.NONE, "删除");
        MenuItemCompat.setShowAsAction(delete, MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 101) {
            DialogUtil.showDialog(this, "提示", "是否删除此收件地址?", "取消", "删除", new AddresseeDeleteListener(this, item));
        }
        return super.onOptionsItemSelected(item);
    }
}
