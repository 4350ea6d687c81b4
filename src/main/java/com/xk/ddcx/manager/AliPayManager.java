/*
 * Runs an Alipay payment through one shared instance. pay stores the activity, marks the PayInfo
 * with method 2, installs the default callback and posts the order; the reply returns through
 * AliPayCallback into dispatchResponse. On the success status handlePayResponse builds a quoted
 * key=value order string, signs it and hands it to AliPayTask on a new thread. That result string
 * comes back through the handler to AliPayResultHandler, which calls payCallback. The activity,
 * orderNo, handler and payCallback fields are shared with these helper classes.
 */
package com.xk.ddcx.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;

import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.rest.postmodel.AliPayResponse;
import com.xk.ddcx.rest.postmodel.PayInfo;
import com.xk.ddcx.util.alipay.AliPaySigner;
import com.xk.ddcx.util.alipay.PayCallback;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;

public class AliPayManager extends BasePayManager {

    /**
     * Only a callback set after pay takes effect, because pay replaces it with PayCallbackAdapter
     * each time.
     */
    public void setCallback(PayCallback callback) {
        this.payCallback = callback;
    }

    PayCallback payCallback;

    private static AliPayManager instance;
    /**
     * Built in the field initializer, so it binds to the Looper of the thread that first calls
     * getInstance; results posted from the worker thread are handled there.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new AliPayResultHandler(this);

    private AliPayManager() {
    }

    /**
     * The first call creates the instance and later calls return it, so activity, orderNo and
     * payCallback carry over from one payment to the next.
     */
    public static AliPayManager getInstance() {
        if (instance == null) {
            instance = new AliPayManager();
        }
        return instance;
    }

    @Override
    public void pay(Activity activity, PayInfo payInfo) {
        this.activity = activity;
        payInfo.setOrderPaymentMethod(2);
        registerDefaultCallback();
        XKApplication.getRestClient().getOrderService().payByAlipay(payInfo, new AliPayCallback(this, activity, activity));
    }

    private void registerDefaultCallback() {
        this.setCallback(new PayCallbackAdapter(this));
    }

    @Override
    protected void handlePayResponse(PayResponse rsp) {
        AliPayResponse alipay = (AliPayResponse) rsp;
        String orderInfo = buildOrderString(alipay);

        String sign = signOrder(orderInfo);
        try {
            // The signature is URL-encoded before it goes inside sign="..."; if UTF-8 encoding
            // throws, the exception is only printed and the unencoded signature is used.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Result shape: the order string, then &sign="<encoded signature>"&sign_type="RSA".
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
                + getSignType();

        // 完整的符合支付宝参数规范的订单信息
        final Runnable payRunnable = new AliPayTask(this, payInfo);

        // The payment call runs off the calling thread; AliPayTask reports back through handler.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onPayStatusDone() {
        // Reached on the redirect status: no Alipay call is made and the callback's success path
        // runs directly.
        if (payCallback != null) {
            payCallback.onPaySuccess();
        }
    }


    public String buildOrderString(AliPayResponse data) {
        AliPayResponse.PayResponse resp = data.getResp();

        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + resp.getPartnerId() + "\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + resp.getSellerId() + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + resp.getOutTradeNo() + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + resp.getName() + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + resp.getDesc() + "\"";

        // 商品金额
        BigDecimal amount = new BigDecimal(resp.getAmount()).divide(new BigDecimal(100));
        // The amount is divided by 100, so 12345 becomes 123.45; when getMode() is not 0 the fee
        // sent is fixed at 0.01 whatever the order amount.
        BigDecimal amountStr = XKApplication.getInstance().getMode() == 0 ? amount
                : new BigDecimal("0.01");
        orderInfo += "&total_fee=" + "\"" + amountStr.toString()
                + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + resp.getNotifyUrl() + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"30m\"";

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo += "&return_url=\"m.alipay.com\"";

        return orderInfo;
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param orderInfo 待签名订单信息
     */
    public String signOrder(String orderInfo) {
        return AliPaySigner.sign(orderInfo, "YOUR_RSA_PRIVATE_KEY");
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    public String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
