/*
 * Runs a WeChat Pay payment through a singleton created on first use. pay records the activity,
 * sets the payment method, installs a PayResultHandler and creates the WeChat API object. It stops
 * with a toast when the WeChat client is missing or too old to pay. Otherwise requestPrepay asks
 * the order service for prepay data. WeChatPayCallback stores the order number and calls
 * dispatchResponse, and handlePayResponse fills and sends the PayReq. onPayStatusDone reports code
 * 0 through notifyResult.
 */
package com.xk.ddcx.manager;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xk.ddcx.R;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.rest.postmodel.PayInfo;
import com.xk.ddcx.rest.postmodel.WXPayResponse;
import com.xk.ddcx.util.LoadingDialog;
import com.xk.ddcx.util.ToastUtil;

public class WeChatPay extends BasePayManager {
    private static WeChatPay instance;

    public static WeChatPay getInstance() {
        if (instance == null) {
            instance = new WeChatPay();
        }
        return instance;
    }

    private WeChatPay() {
    }

    /**
     * Both are created in pay, so pay must run before startWeChatPay or sendRequest uses them.
     */
    IWXAPI wxApi;

    PayReq wxPayRequest;

    private PayCallback payCallback;

    @Override
    public void pay(Activity activity, PayInfo payInfo) {
        this.activity = activity;

        // payment method code used for WeChat Pay
        payInfo.setOrderPaymentMethod(3);

        bindCallback();

        wxPayRequest = new PayReq();
        wxApi = WXAPIFactory.createWXAPI(activity, null);

        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // The loading dialog is dismissed here because no prepay request follows.
        if (!wxApi.isWXAppInstalled() || wxApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) { //unable to pay via weixin
            LoadingDialog.dismiss();
            ToastUtil.show(R.string.wechat_client_inavailable);
            return;
        }

        requestPrepay(payInfo, activity);
    }

    private void bindCallback() {
        setPayCallback(new PayResultHandler(this));
    }

    @Override
    protected void handlePayResponse(PayResponse payResponse) {
        // Assumes the response is a WXPayResponse; another type fails the cast.
        startWeChatPay(((WXPayResponse) payResponse).getResp());
    }

    @Override
    protected void onPayStatusDone() {
        notifyResult(0);
    }

    public void requestPrepay(PayInfo payInfo, Context ctx) {

        XKApplication.getRestClient().getOrderService().payByWechat(payInfo, new WeChatPayCallback(this, ctx, ctx));
    }

    public void startWeChatPay(WXPayResponse.PayResponse resp) {
        wxPayRequest.appId = "YOUR_WECHAT_APP_ID";
        wxPayRequest.partnerId = resp.getPartnerId();
        wxPayRequest.prepayId = resp.getPrepayId();
        wxPayRequest.packageValue = "Sign=WXPay";
        wxPayRequest.nonceStr = resp.getNonceStr();
        wxPayRequest.timeStamp = resp.getTimeStamp();
        wxPayRequest.sign = resp.getSign();

        sendRequest();
    }

    private void sendRequest() {
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxApi.sendReq(wxPayRequest);
    }

    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    /**
     * Dismisses the dialog even when no callback is set.
     */
    public void notifyResult(int resultCode) {
        LoadingDialog.dismiss();

        if (payCallback != null) {
            payCallback.onResult(resultCode);
        }
    }

    public interface PayCallback {
        void onResult(int resultCode);
    }
}
