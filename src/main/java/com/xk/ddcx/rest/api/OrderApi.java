/*
 * Retrofit declarations for the order lifecycle: listing, detail, submission, identity upload,
 * payment, modification, cancellation, refund, records and status. Every GET here takes a
 * BaseCallback, while every body-carrying POST takes a plain Callback, so failures of the POSTs
 * get no message mapping or kicked-out handling.
 */
package com.xk.ddcx.rest.api;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.GiftBagInfo;
import com.xk.ddcx.rest.model.InsuredInfoCheckResp;
import com.xk.ddcx.rest.model.MyOrderDetail;
import com.xk.ddcx.rest.model.MyOrderDto;
import com.xk.ddcx.rest.model.OrderDetailPolicy;
import com.xk.ddcx.rest.model.OrderRecordItemDto;
import com.xk.ddcx.rest.model.SubmitOrderResponse;
import com.xk.ddcx.rest.model.UploadIdentityInfoReq;
import com.xk.ddcx.rest.postmodel.AliPayResponse;
import com.xk.ddcx.rest.postmodel.PayInfo;
import com.xk.ddcx.rest.postmodel.QuickPayResponse;
import com.xk.ddcx.rest.postmodel.SubmitOrderParam;
import com.xk.ddcx.rest.postmodel.WXPayResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface OrderApi {
    @GET("/ins/order/list/1.1")
    void listOrders(@Query("userId") String userId, @Query("startIndex") String startIndex, BaseCallback<List<MyOrderDto>> callback);

    @GET("/ins/order/detail/1.1")
    void getOrderDetail(@Query("orderId") String orderId, BaseCallback<MyOrderDetail> callback);

    @POST("/ins/order/submit/1.1")
    void submitOrder(@Body SubmitOrderParam submitOrderParam, Callback<SubmitOrderResponse>
            callback);

    @POST("/ins/order/insuredinfo/upload/1.1")
    void uploadIdentityInfo(@Body UploadIdentityInfoReq uploadIdentityInfoReq, Callback<String>
            callback);

    @GET("/ins/order/policy/1.1")
    void getOrderPolicy(@Query("userId") String userId, @Query("orderId") String orderId, BaseCallback<OrderDetailPolicy> callback);


    /**
     * All three pay methods post a PayInfo to the same path and differ only in the type Gson
     * parses the data part into, so the caller must pick the method whose response type fits the
     * reply it expects.
     */
    @POST("/ins/order/pay/1.1")
    void payByAlipay(@Body PayInfo payInfo, Callback<AliPayResponse> callback);

    @POST("/ins/order/pay/1.1")
    void payByQuick(@Body PayInfo payInfo, Callback<QuickPayResponse> callback);

    @POST("/ins/order/pay/1.1")
    void payByWechat(@Body PayInfo payInfo, Callback<WXPayResponse> callback);

    @POST("/ins/order/modify/1.1")
    void modifyOrder(@Body SubmitOrderParam param,Callback<Boolean>callback);

    @GET("/ins/order/insuredinfo/check/1.1")
    void getInsuredInfoCheck(@Query("orderId")String orderId,BaseCallback<InsuredInfoCheckResp>callback);

    /**
     * Cancelling and refunding are GETs that reply with a MyOrderDetail, with both ids in the
     * signed query.
     */
    @GET("/ins/order/cancel/1.1")
    void cancelOrder(@Query("orderId")String orderId,@Query("userId")String userId,BaseCallback<MyOrderDetail>callback);

    @GET("/ins/order/record/1.1")
    void listOrderRecords(@Query("userId") String userId,@Query("orderId")String orderId, BaseCallback<List<OrderRecordItemDto>> callback);

    /**
     * out_trade_no is sent under the query name outTradeNo, and the reply is parsed as
     * GiftBagInfo.
     */
    @GET("/ins/order/status/1.1")
    public void getOrderStatus(@Query("userId") String userId, @Query("orderId") String orderId, @Query("outTradeNo") String out_trade_no,BaseCallback<GiftBagInfo> callback);

    @GET("/ins/order/refund/1.1")
    void refundOrder(@Query("orderId") String orderId,@Query("userId") String userId,BaseCallback<MyOrderDetail> callback);
}
