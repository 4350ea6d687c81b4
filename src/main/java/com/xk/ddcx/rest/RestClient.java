/*
 * Builds the one Retrofit RestAdapter that the app's API interfaces run on, and hands out lazily
 * created, cached proxies for each interface. Every request gets its headers from
 * HeaderInterceptor and then goes through SigningClient, which signs the URL query and, for
 * non-GET methods, replaces that query with a signature over the body. Responses are parsed by a
 * Gson instance carrying ResponseAdapterFactory, so callbacks receive either the unwrapped data or
 * a failure caused by an envelope exception.
 */
package com.xk.ddcx.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.config.AppConfig;
import com.xk.ddcx.rest.api.CarApi;
import com.xk.ddcx.rest.api.CommonApi;
import com.xk.ddcx.rest.api.CompanyApi;
import com.xk.ddcx.rest.api.CouponApi;
import com.xk.ddcx.rest.api.InsuredAddressApi;
import com.xk.ddcx.rest.api.OrderApi;
import com.xk.ddcx.rest.api.UserApi;
import com.xk.ddcx.rest.base.BaseRestClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import retrofit.RestAdapter;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.client.UrlConnectionClient;
import retrofit.converter.GsonConverter;

public class RestClient extends BaseRestClient {
    /**
     * Built once in the constructor; every service getter creates its proxy from it.
     */
    private RestAdapter restAdapter;

    private UserApi userService;

    private CarApi carService;

    private InsuredAddressApi insuredAddressService;

    private CompanyApi companyService;

    private OrderApi orderService;

    private CouponApi couponService;
	private CommonApi commonService;

    /**
     * Replaces the query of non-GET requests with a signature computed over the request body.
     */
    class SigningClient extends UrlConnectionClient {
        /**
         * Computes the query signature by calling RestClient.this.sign and wrapping the result in
         * a one-entry map keyed sign.
         */
        private final SignatureInterceptor signatureInterceptor = new SignatureInterceptor(RestClient.this);

        @Override
        public Response execute(Request request) throws IOException {
            // Every request is query-signed first, so its URL always contains a '?' by the time
            // the non-GET branch below looks for one.
            request = signQuery(request);
            Request modRequest = null;
            String signKey = null;
            if (!request.getMethod().equals("GET")) {
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                // The body is copied into a buffer so it can be read as UTF-8 text, and the same
                // body object is then handed to the rebuilt request.
                request.getBody().writeTo(os);
                String content = new String(os.toByteArray(), "UTF-8");
                // The URL passed to sign here already carries the query sign added above.
                signKey = sign(content, request.getUrl());
                // Everything after '?' is dropped, including the earlier query sign, e.g.
                // /ins/order/pay/1.1?sign=a becomes /ins/order/pay/1.1?sign=b, where b is the body
                // signature.
                String modUrl = request.getUrl().substring(0, request.getUrl().indexOf("?")) + "?sign=" + signKey;
                modRequest = new Request(request.getMethod(), modUrl, request.getHeaders(), request.getBody());
            }
            return super.execute(modRequest != null ? modRequest : request);
        }

        /**
         * Adds the sign of the query parameters to every request, e.g. /a/1.1?x=1 becomes
         * /a/1.1?x=1&sign= plus the key.
         */
        private Request signQuery(Request request) throws UnsupportedEncodingException {
            String url = request.getUrl();
            int query = url.indexOf('?');
            // Holds the decoded query pairs; a pair without '=' or with an empty name is skipped,
            // and a repeated name keeps its last value.
            Map<String, String> params = new HashMap<String, String>();
            if (query >= 0) {
                for (String pair : url.substring(query + 1).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            // With no existing query the sign starts one, e.g. /ins/vehicle/brand/list/1.1 becomes
            // /ins/vehicle/brand/list/1.1?sign= plus the key.
            StringBuilder signed = new StringBuilder(url).append(query < 0 ? '?' : '&');
            for (Map.Entry<String, String> param : signatureInterceptor.signatureParams(params, url).entrySet()) {
                signed.append(param.getKey()).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            return new Request(request.getMethod(), signed.toString(), request.getHeaders(), request.getBody());
        }
    }

    public RestClient() {
        int mode;
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new ResponseAdapterFactory())
                .create();
        HeaderInterceptor headerInterceptor = new HeaderInterceptor(this);
        // Mode 0 turns Retrofit logging off; any other mode logs full requests and responses.
        mode = XKApplication.getInstance().getMode();
        restAdapter = new RestAdapter.Builder()
                .setLogLevel(mode == 0 ? RestAdapter.LogLevel.NONE : RestAdapter.LogLevel.FULL)
                .setRequestInterceptor(headerInterceptor)
                .setEndpoint(AppConfig.endpoint)
                .setConverter(new GsonConverter(gson))
                .setClient(new SigningClient())
                .build();
    }


    /**
     * Each getter creates its proxy on the first call and returns the cached one afterwards; all
     * proxies share restAdapter and so get the same headers, signing and parsing.
     */
    public UserApi getUserService() {
        if (null == userService) {
            userService = restAdapter.create(UserApi.class);
        }
        return userService;
    }

    public CarApi getCarService() {
        if (null == carService) {
            carService = restAdapter.create(CarApi.class);
        }
        return carService;
    }

    public InsuredAddressApi getInsuredAddressService() {
        if (null == insuredAddressService) {
            insuredAddressService = restAdapter.create(InsuredAddressApi.class);
        }
        return insuredAddressService;
    }

    public CompanyApi getCompanyService() {
        if (null == companyService) {
            companyService = restAdapter.create(CompanyApi.class);
        }
        return companyService;
    }


    public OrderApi getOrderService() {
        if (null == orderService) {
            orderService = restAdapter.create(OrderApi.class);
        }
        return orderService;
    }

    public CouponApi getCouponService() {
        if (null == couponService) {
            couponService = restAdapter.create(CouponApi.class);
        }
        return couponService;
    }
	
	 public CommonApi getCommonService() {
        if (null == commonService) {
            commonService = restAdapter.create(CommonApi.class);
        }
        return commonService;
    }
}
