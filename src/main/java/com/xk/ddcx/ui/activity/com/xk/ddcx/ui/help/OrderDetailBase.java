/*
 * Shared controller for the order detail screen: it binds the activity's views, loads or receives
 * an order detail, fills the views and routes clicks. Subclasses supply a layout that is inflated
 * into the detail list, and may extend initViews, showDetail, onClick and onPaymentRequired. One
 * constructor starts from a list DTO and fetches the detail asynchronously through
 * OrderDetailCallback, which later stores it in orderDetail. The other constructor gets a detail
 * and shows it at once. Paying runs through checkInsuredInfo and InsuredCheckCallback, which calls
 * back into onPaymentRequired.
 */
package com.xk.ddcx.ui.activity.com.xk.ddcx.ui.help;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chediandian.core.common.DensityUtil;
import com.chediandian.core.widget.dialog.ActionDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.xk.ddcx.R;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.model.MyOrderDetail;
import com.xk.ddcx.rest.model.MyOrderDto;
import com.xk.ddcx.ui.activity.InsDetailActivity;
import com.xk.ddcx.ui.activity.OrderDetailActivity;
import com.xk.ddcx.ui.activity.OrderRecordActivity;

public abstract class OrderDetailBase implements View.OnClickListener {
    public OrderDetailActivity activity;
    public LinearLayout detailListLayout;
    public TextView companyName;
    public TextView addresseeText;
    public TextView phoneText;
    public TextView addressText;
    public TextView carCityText;
    public TextView insuredText;
    public TextView insuredCarText;
    public TextView insuranceSchemeText;
    public TextView mandatoryEffectText;
    public TextView commercialEffectText;
    public ImageView companyLogo;
    public LinearLayout payLayout;
    public Button payButton;
    public TextView bottomPriceHint;
    public TextView stillNeedToPayText;
    /**
     * Package-visible so OrderDetailCallback can show it on failure and hide it on success.
     */
    View networkErrorLayout;
    View loadingView;
    private LinearLayout commercialInsureLayout;
    /**
     * Built on first use and reused on later calls to showCallDialog.
     */
    private Dialog callDialog;
    public MyOrderDto orderDto;
    /**
     * Stays null after the DTO constructor until OrderDetailCallback succeeds; the detail
     * constructor sets it at once.
     */
    public MyOrderDetail orderDetail;

    public OrderDetailBase(MyOrderDto dto, OrderDetailActivity activity) {
        orderDto = dto;
        this.activity = activity;
        // initViews runs inside this constructor, so a subclass override runs before the
        // subclass's own constructor body.
        initViews();
        fetchOrderDetail(orderDto.getIdStr());
    }

    public OrderDetailBase(MyOrderDetail detail, OrderDetailActivity activity) {
        orderDetail = detail;
        this.activity = activity;
        // Views must be bound before showDetail, because both this class and subclass overrides of
        // showDetail write to them.
        initViews();
        // With the detail already in hand, the loading and error views are hidden straight away
        // instead of by a callback.
        activity.dimissLoadingDialog();
        networkErrorLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        showDetail(orderDetail);
    }

    public void refreshOrder(String orderId) {
        fetchOrderDetail(orderId);
    }

    public void initViews() {
        companyLogo = (ImageView) activity.findViewById(R.id.iv_order_detail_company_logo);
        companyName = (TextView) activity.findViewById(R.id.tv_order_detail_company_name);
        activity.findViewById(R.id.iv_order_detail_call).setOnClickListener(this);
        addresseeText = (TextView) activity.findViewById(R.id.tv_order_detail_addressee);
        phoneText = (TextView) activity.findViewById(R.id.tv_phone);
        addressText = (TextView) activity.findViewById(R.id.tv_address_context);
        carCityText = (TextView) activity.findViewById(R.id.tv_order_detail_car_belong_city);
        insuredText = (TextView) activity.findViewById(R.id.tv_order_detail_insured);
        insuredCarText = (TextView) activity.findViewById(R.id.tv_order_detail_insured_car);
        insuranceSchemeText = (TextView) activity.findViewById(R.id.tv_order_detail_car_insurance_scheme);
        mandatoryEffectText = (TextView) activity.findViewById(R.id.tv_order_detail_mandatory_effect);
        commercialEffectText = (TextView) activity.findViewById(R.id.tv_order_detail_commercial_effect);
        commercialInsureLayout = (LinearLayout) activity.findViewById(R.id.ll_order_detail_commercial_insure);
        payLayout = (LinearLayout) activity.findViewById(R.id.layout_order_detail_pay);
        payButton = (Button) activity.findViewById(R.id.button_order_detail_pay);
        bottomPriceHint = (TextView) activity.findViewById(R.id.tv_order_detail_bottom_price_hint);
        stillNeedToPayText = (TextView) activity.findViewById(R.id.tv_still_need_to_pay_text);
        detailListLayout = (LinearLayout) activity.findViewById(R.id.layout_order_detail_list);
        // The subclass layout is inflated without a parent and added to the detail list. After
        // this line, the views it contains can be found through activity.findViewById.
        detailListLayout.addView(LayoutInflater.from(activity).inflate(getLayoutRes(), null));
        activity.findViewById(R.id.layout_order_detail_insurance_scheme).setOnClickListener(this);
        activity.findViewById(R.id.layout_order_record).setOnClickListener(this);
        payButton.setOnClickListener(this);
        networkErrorLayout = activity.findViewById(R.id.layout_network_error);
        networkErrorLayout.setOnClickListener(this);
        loadingView = activity.findViewById(R.id.content_loading_view);
    }

    private void fetchOrderDetail(String orderId) {
        XKApplication.getRestClient().getOrderService()
                .getOrderDetail(orderId, new OrderDetailCallback(this, activity));
    }

    public void showDetail(MyOrderDetail detail) {
        companyName.setText(detail.getCompany().getName());
        addresseeText.setText(detail.getAddress().getName());
        phoneText.setText(detail.getAddress().getPhone());
        addressText.setText(detail.getAddress().getDetailAddress());
        // The logo is loaded with Picasso only when its URL is non-empty; otherwise the logo view
        // keeps its current image.
        if (!TextUtils.isEmpty(detail.getCompany().getLogo())) {
            Picasso.with(activity)
                    .load(detail.getCompany().getLogo())
                    .into(companyLogo);
        }
        carCityText.setText(detail.getCityName());
        insuredText.setText(detail.getInsured());
        insuredCarText.setText(detail.getPlateNumber());
        insuranceSchemeText.setText(detail.getInsStrategIdStr(activity));
        mandatoryEffectText.setText(detail.getMandatoryEffectDateStr());
        commercialEffectText.setText(detail.getCommercialEffectDateStr());
        // Only insType 1 changes visibility, hiding the commercial insurance section; other types
        // leave the section as it is.
        if (detail.getInsType().intValue() == 1) {
            commercialInsureLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.iv_order_detail_call:
                showCallDialog();
                break;
            case R.id.layout_order_detail_insurance_scheme:
                boolean happening = true;
                // Status 0 or 1 passes happening as false, and any higher status passes true; for
                // example, status 2 gives true.
                if (orderDetail.getOrderStatus().intValue() <= 1) {
                    happening = false;
                }

                InsDetailActivity.start(activity,
                        orderDetail.getPlateNumber(), UserManager.getInstance()
                                .getUserId(), orderDetail.getIdStr(), orderDetail
                                .getUserCarId() + "", orderDetail.getOrderAmount()
                                .intValue(), orderDetail.getBonusAmount(),
                        orderDetail.getGasCardAmount(), orderDetail.getGiftBagAmount(),
                        orderDetail.getGasIsDiscount(),
                        happening,
                        orderDetail.getCompany(),
                        orderDetail.getPolicyAmount().intValue());
                break;
            case R.id.layout_network_error:
                // Clicking the network error layout shows the loading dialog and fetches again by
                // getOrderId. This works whether the failed load started from the DTO or from a
                // detail.
                activity.showLoadingDialog();
                fetchOrderDetail(getOrderId());
                break;
            case R.id.layout_order_record:
                OrderRecordActivity.start(activity, getOrderId());
                break;
            default:
                break;
        }

    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. It is
     * package-visible so CallDialogConfirmListener can use it.
     */
    final void dialNumber(String number) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    private void showCallDialog() {
        if (callDialog == null) {
            ActionDialog.Builder builder = new ActionDialog.Builder(activity);
            // 8 dp is converted to pixels for the current screen and used as padding on all four
            // sides.
            int padding = DensityUtil.dpToPx(activity, 8);
            builder.addButton(R.string.call_xiao_ka, new CallDialogConfirmListener(this)).addButton(
                    R.string.cancel_str, new CallDialogCancelListener(this)).setPadding(
                    padding, padding, padding, padding).setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            callDialog = builder.create();
        }
        callDialog.show();
    }

    /**
     * Returns the DTO id only while no detail has been loaded; once orderDetail is set, its id is
     * used even if a DTO exists.
     */
    private String getOrderId() {
        if (orderDto != null && orderDetail == null) {
            return orderDto.getIdStr();
        }
        return orderDetail.getIdStr();
    }

    /**
     * Layout resource that initViews inflates into detailListLayout. It is called during
     * construction, so it must not depend on subclass fields.
     */
    public abstract int getLayoutRes();

    /**
     * Called by InsuredCheckCallback when no identity info is needed. The base does nothing, so
     * payment proceeds only where a subclass overrides it, as OrderDetailTypeFive does.
     */
    public void onPaymentRequired() {

    }

    /**
     * Needs orderDetail to be loaded, since its id is sent; the reply decides between identity
     * submission and onPaymentRequired.
     */
    public void checkInsuredInfo() {
        XKApplication.getRestClient().getOrderService().getInsuredInfoCheck(orderDetail.getIdStr(),
                new InsuredCheckCallback(this, activity));
    }
}
