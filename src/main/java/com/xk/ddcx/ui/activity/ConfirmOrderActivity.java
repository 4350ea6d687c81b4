package com.xk.ddcx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKOnClick;
import com.chediandian.core.ui.XKView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.R;
import com.xk.ddcx.app.BaseActivity;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.model.AddresseeInfoRespond;
import com.xk.ddcx.rest.model.InsuredInfo;
import com.xk.ddcx.rest.postmodel.SubmitOrderParam;

import xiaoka.DatePicker;

/**
 * 确认订单: 选被保人, 收件人, 交强险 (startDate) 和商业险 (endDate) 的生效日期, 然后提交.
 * 日期以秒计, 初值取自报价时的保单.
 */
@XKLayout(R.layout.activity_confirm_order_layout)
public class ConfirmOrderActivity extends BaseActivity {

    @XKView(R.id.tv_insured_name)
    TextView insuredNameText;
    @XKView(R.id.tv_insured_phone)
    TextView insuredPhoneText;
    @XKView(R.id.tv_insured_idcard)
    TextView insuredIdcardText;
    @XKView(R.id.tv_addressee_name)
    TextView addresseeNameText;
    @XKView(R.id.tv_addressee_phone)
    TextView addresseePhoneText;
    @XKView(R.id.tv_addressee_address)
    TextView addresseeAddressText;
    @XKView(R.id.rl_start_date)
    View startDateLayout;
    @XKView(R.id.tv_start_date)
    TextView startDateView;
    @XKView(R.id.rl_end_date)
    View endDateLayout;
    @XKView(R.id.tv_end_date)
    TextView endDateView;
    @XKView(R.id.tv_order_amount)
    TextView orderAmountText;

    Context context;
    SubmitOrderParam orderHolder;
    long startDate;
    String startDateText;
    long endDate;
    String endDateText;
    private InsuredInfo insuredInfo;
    private AddresseeInfoRespond addressee;

    public static void start(Context context, String carId, SubmitOrderParam param) {
        // the car goes with the order: param.getOrder().getUserCarId()
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("order", param);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        orderHolder = (SubmitOrderParam) getIntent().getSerializableExtra("order");
        new ConfirmOrderStartDateListener(this).onDateSelected(orderHolder.getPolicy().getMandatoryEffectDate());
        new ConfirmOrderEndDateListener(this).onDateSelected(orderHolder.getPolicy().getCommercialEffectDate());
        // insType 1 is the mandatory insurance only, 2 the commercial one only
        if (orderHolder.getOrder().getInsType() == 1) {
            endDateLayout.setVisibility(View.GONE);
        } else if (orderHolder.getOrder().getInsType() == 2) {
            startDateLayout.setVisibility(View.GONE);
        }
        orderAmountText.setText(String.format("¥%.2f", orderHolder.getOrder().getOrderAmount() / 100.0));
        String userId = UserManager.getInstance().getUserId();
        XKApplication.getRestClient().getInsuredAddressService().getDefaultInsuredInfo(userId, new ConfirmOrderInsuredCallback(this, context));
        XKApplication.getRestClient().getInsuredAddressService().getDefaultAddress(userId, new ConfirmOrderAddresseeCallback(this, context));
    }

    @XKOnClick({R.id.ll_insured, R.id.ll_addressee, R.id.rl_start_date, R.id.rl_end_date, R.id.btn_submit_order})
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.ll_insured:
                InsureListActivity.start(this, 1);
                break;
            case R.id.ll_addressee:
                AddListActivity.start(this, 2);
                break;
            case R.id.rl_start_date:
                showDatePicker("交强险生效日期", startDate, new ConfirmOrderStartDateListener(this));
                break;
            case R.id.rl_end_date:
                showDatePicker("商业险生效日期", endDate, new ConfirmOrderEndDateListener(this));
                break;
            case R.id.btn_submit_order:
                submitOrder();
                break;
        }
    }

    private void showDatePicker(String title, long date, DatePicker.DateSelectListener listener) {
        DatePicker picker = new DatePicker(this);
        picker.setDate(date * 1000);
        picker.setDateSelectListener(listener);
        picker.show();
        picker.setTitle(title);
    }

    /**
     * 被保人和收件人都有了才提交
     */
    private void submitOrder() {
        if (insuredInfo != null && addressee != null) {
            orderHolder.getOrder().setInsuredInfoId(insuredInfo.getId());
            orderHolder.getOrder().setUserAddressId(addressee.getId());
            orderHolder.getPolicy().setMandatoryEffectDate(startDate);
            orderHolder.getPolicy().setCommercialEffectDate(endDate);
            showLoadingDialog();
            XKApplication.getRestClient().getOrderService().submitOrder(orderHolder, new SubmitOrderCallback(this, context));
        }
    }

    /**
     * 订单金额为 0 时不用支付
     */
    boolean needPayment() {
        return orderHolder.getOrder().getOrderAmount() > 0;
    }

    /**
     * 没有默认被保人时 info 为 null, 界面保持原样
     */
    static void applyInsuredInfo(ConfirmOrderActivity activity, InsuredInfo info) {
        if (info != null) {
            activity.insuredInfo = info;
            activity.insuredNameText.setText(info.getInsured() + "  " + info.getGenderStr());
            activity.insuredPhoneText.setText(info.getPhone());
            activity.insuredIdcardText.setText(info.getIdcardNo());
        }
    }

    static void applyAddressee(ConfirmOrderActivity activity, AddresseeInfoRespond info) {
        if (info != null) {
            activity.addressee = info;
            activity.addresseeNameText.setText(info.getName());
            activity.addresseePhoneText.setText(info.getPhone());
            activity.addresseeAddressText.setText(info.getDetailAddress());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            applyInsuredInfo(this, (InsuredInfo) data.getSerializableExtra("resultdata"));
        } else if (resultCode == RESULT_OK && requestCode == 2) {
            applyAddressee(this, (AddresseeInfoRespond) data.getSerializableExtra("resultdata"));
        }
    }
}
