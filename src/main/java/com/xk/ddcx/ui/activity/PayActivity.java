/*
 * Pays a submitted order. onCreate shows the order number and the amount to pay, then loads the
 * coupons usable on the order through PayCouponCallback. The coupon views (refreshCouponView,
 * setBonusCouponVisible, updatePayView) read couponWrapper, so they need it set before they run.
 * Pressing pay builds a PayInfo with the chosen coupons and hands it to the pay manager of the
 * checked method. finishPay is called when the quick-pay page closes, or from outside, and posts a
 * PayGiftBagRunnable that asks for the result. Amounts are kept in fen and shown in yuan by
 * dividing by 100.
 */
package com.xk.ddcx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKOnClick;
import com.chediandian.core.ui.XKView;
import com.xk.ddcx.R;
import com.xk.ddcx.app.BaseActivity;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.dialog.CouponSelectDialog;
import com.xk.ddcx.manager.AliPayManager;
import com.xk.ddcx.manager.BasePayManager;
import com.xk.ddcx.manager.QuickPayManager;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.manager.WeChatPay;
import com.xk.ddcx.rest.model.CouponWrapper;
import com.xk.ddcx.rest.model.InsCouponDto;
import com.xk.ddcx.rest.model.SubmitOrderResponse;
import com.xk.ddcx.rest.postmodel.PayInfo;

import java.util.List;

/**
 * 支付页: 待付金额减去选用的现金券和红包, 选择支付方式后交给对应的 PayManager
 */
@XKLayout(R.layout.activity_pay_layout)
public class PayActivity extends BaseActivity {
    /**
     * onActivityResult compares against this value; any other request code skips finishPay.
     */
    private static final int REQUEST_QUICK_PAY = 1;// PayWapActivity 的请求码

    @XKView(R.id.tv_pay_order_no)
    private TextView orderNoText;
    @XKView(R.id.tv_pay_order_amount)
    private TextView orderAmountText;
    @XKView(R.id.cb_pay_cash_coupon)
    private CheckBox cashCouponCheck;
    @XKView(R.id.ll_pay_bonus_coupon)
    private View bonusCouponLayout;
    @XKView(R.id.tv_pay_bonus_coupon)
    private TextView bonusCouponText;
    @XKView(R.id.tv_pay_discount)
    TextView discountText;
    @XKView(R.id.ll_pay_reminder)
    View reminderLayout;
    @XKView(R.id.tv_pay_reminder)
    TextView reminderText;
    @XKView(R.id.rg_pay_method)
    private RadioGroup payMethodGroup;
    @XKView(R.id.btn_pay)
    Button payButton;

    Context context;
    SubmitOrderResponse orderInfo;
    CouponWrapper couponWrapper;
    BasePayManager payManager;
    /**
     * Set by finishPay so that a second call made while a result query is running returns at once.
     */
    boolean isQueryingPayResult;
    /**
     * The chosen bonus coupon, or null for none; pay() sends its id and calculatePayAmount
     * subtracts its amount.
     */
    private InsCouponDto bonusCoupon;
    /**
     * Built on the first tap of the bonus row and reused afterwards, so it keeps the bonus list it
     * was given at that first tap.
     */
    private CouponSelectDialog bonusDialog;
    /**
     * Created while the activity is constructed, so posted runnables run on that thread's looper.
     */
    private Handler handler = new Handler();

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added here, so context should be an activity; launch covers
     * other contexts.
     */
    public static void start(Context context, SubmitOrderResponse orderInfo) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderInfo", orderInfo);
        context.startActivity(intent);
    }

    /**
     * 可从任意 context 打开
     */
    public static void launch(Context context, SubmitOrderResponse orderInfo) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderInfo", orderInfo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Requires the extra that start or launch puts in; the next lines dereference orderInfo.
        orderInfo = (SubmitOrderResponse) getIntent().getSerializableExtra("orderInfo");
        orderNoText.setText(getString(R.string.pay_order_no, orderInfo.getOrderNo()));
        // Dividing by 100f keeps the fraction, so 12345 fen shows as 123.45.
        orderAmountText.setText(getString(R.string.pay_order_amount, orderInfo.getToPayAmount() / 100f));
        // Until the coupons are applied, the button shows the full amount to pay.
        payButton.setText(formatPayAmount(orderInfo.getToPayAmount()));
        showLoadingDialog();
        XKApplication.getRestClient().getCouponService().listAvailableCoupons(UserManager.getInstance().getUserId(), orderInfo.getOrderId(), new PayCouponCallback(this, this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 快捷支付页关闭后查询支付结果
        if (requestCode == REQUEST_QUICK_PAY) {
            // resultCode is not checked, so closing the quick-pay page in any way still triggers a
            // result query.
            finishPay();
        }
    }

    @XKOnClick({R.id.btn_pay, R.id.cb_pay_cash_coupon, R.id.ll_pay_bonus_coupon})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_pay_cash_coupon:
                updatePayView();
                break;
            case R.id.ll_pay_bonus_coupon:
                if (bonusDialog == null) {
                    bonusDialog = new CouponSelectDialog();
                    // The dialog reports each choice through PayBonusSelectCallback to
                    // selectBonusCoupon; couponWrapper must already be set here.
                    bonusDialog.setSelectDataAndCallBack(couponWrapper.getBonusCoupons(), new PayBonusSelectCallback(this));
                }
                bonusDialog.show(this);
                break;
            case R.id.btn_pay:
                pay();
                break;
        }
    }

    private void pay() {
        PayInfo payInfo = new PayInfo();
        payInfo.setOrderId(orderInfo.getOrderId());
        payInfo.setUserId(UserManager.getInstance().getUserId());
        // refreshCouponView only shows the checkbox, and only leaves it checked, when
        // getCashCoupon finds a coupon.
        if (cashCouponCheck.isChecked()) {
            payInfo.setCashCouponId(getCashCoupon().getId());
        }
        if (bonusCoupon != null) {
            payInfo.setBonusCouponId(bonusCoupon.getId());
        }
        // Any other id, including -1 when nothing is checked, falls through to Alipay.
        switch (payMethodGroup.getCheckedRadioButtonId()) {
            case R.id.rb_pay_wechat:
                payManager = WeChatPay.getInstance();
                break;
            case R.id.rb_pay_quick:
                payManager = QuickPayManager.getInstance();
                break;
            default:
                payManager = AliPayManager.getInstance();
                break;
        }
        showLoadingDialog();
        payManager.pay(this, payInfo);
    }

    /**
     * 支付流程结束(支付宝/微信成功, 快捷支付页关闭): 向服务端查询订单是否已付, 一次只查一个
     */
    public void finishPay() {
        // Repeated calls while a query is pending post only one runnable.
        if (isQueryingPayResult) {
            return;
        }
        isQueryingPayResult = true;
        showLoadingDialog();
        // Posting defers the query to a later turn of the message loop instead of running it
        // inside the caller.
        handler.post(new PayGiftBagRunnable(this));
    }

    void selectBonusCoupon(int position) {
        List<InsCouponDto> bonusCoupons = couponWrapper.getBonusCoupons();
        // Out-of-range positions, such as -1, clear the bonus coupon instead of throwing.
        bonusCoupon = position >= 0 && position < bonusCoupons.size() ? bonusCoupons.get(position) : null;
        showBonusCoupon();
        updatePayView();
    }

    private void showBonusCoupon() {
        // Integer division drops the fraction: 550 fen shows as 5.
        bonusCouponText.setText(bonusCoupon == null ? "" : getString(R.string.pay_bonus_coupon, bonusCoupon.getAmount() / 100));
    }

    /**
     * 显示优惠和实付金额: 优惠 = 商业险折扣估计 + 选用的券抵扣的金额
     */
    void updatePayView() {
        // Example: with 10000 to pay, a checked 2000 cash coupon and a 500 bonus, payAmount is
        // 7500, so the coupons save 2500. A discountAmount of 1000 then makes the discount 3500,
        // shown as 35.
        int payAmount = calculatePayAmount(this, cashCouponCheck.isChecked(), bonusCoupon);
        discountText.setText(formatDiscount(this, couponWrapper.getDiscountAmount() + orderInfo.getToPayAmount() - payAmount));
        payButton.setText(formatPayAmount(payAmount));
    }

    String formatPayAmount(int amount) {
        // 7500 becomes 75.0 before the string resource formats it.
        return getString(R.string.pay_confirm_amount, amount / 100f);
    }

    /**
     * 可用的现金券, 取列表第一张; 没有时为 null
     */
    private InsCouponDto getCashCoupon() {
        if (couponWrapper == null) {
            return null;
        }
        List<InsCouponDto> cashCoupons = couponWrapper.getCashCoupons();
        // A null list and an empty list both give null.
        return cashCoupons == null || cashCoupons.isEmpty() ? null : cashCoupons.get(0);
    }

    /**
     * 实付金额(分) = 待付金额 - 现金券(勾选时) - 红包, 不低于 0
     */
    public static int calculatePayAmount(PayActivity activity, boolean useCashCoupon, InsCouponDto bonus) {
        // orderInfo is set in onCreate, so this must not run before it.
        int amount = activity.orderInfo.getToPayAmount();
        InsCouponDto cashCoupon = activity.getCashCoupon();
        if (useCashCoupon && cashCoupon != null) {
            amount -= cashCoupon.getAmount();
        }
        if (bonus != null) {
            amount -= bonus.getAmount();
        }
        // Clamped at zero: 1000 to pay with a 1500 cash coupon gives 0, not -500.
        return Math.max(amount, 0);
    }

    /**
     * discount 以分为单位, 显示为元
     */
    public static String formatDiscount(PayActivity activity, float discount) {
        // The float division keeps fractions: 3550 shows as 35.5.
        return activity.getString(R.string.pay_discount, discount / 100);
    }

    /**
     * 按券列表刷新券的视图: 有现金券时显示并按 useCashCoupon 勾选, useBonus 时默认选第一个红包
     */
    static void refreshCouponView(PayActivity activity, boolean useCashCoupon, boolean useBonus) {
        InsCouponDto cashCoupon = activity.getCashCoupon();
        activity.cashCouponCheck.setVisibility(cashCoupon == null ? View.GONE : View.VISIBLE);
        // Checked only when it is asked for and a coupon exists.
        activity.cashCouponCheck.setChecked(useCashCoupon && cashCoupon != null);
        if (cashCoupon != null) {
            // Integer division here too, so 550 fen reads as 5.
            activity.cashCouponCheck.setText(activity.getString(R.string.pay_cash_coupon, cashCoupon.getAmount() / 100));
        }
        List<InsCouponDto> bonusCoupons = activity.couponWrapper.getBonusCoupons();
        // Unlike getCashCoupon, this reads couponWrapper without a null check. It picks the first
        // bonus only when useBonus is set and the list is non-empty, and otherwise clears the
        // choice.
        activity.bonusCoupon = useBonus && bonusCoupons != null && !bonusCoupons.isEmpty() ? bonusCoupons.get(0) : null;
        // Amounts are not recomputed here; updatePayView has to be called for the discount and
        // button to follow.
        activity.showBonusCoupon();
    }

    static void setBonusCouponVisible(PayActivity activity, boolean visible) {
        activity.bonusCouponLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
