package com.xk.ddcx.rest;

import java.util.HashMap;
import java.util.Map;

class SignatureInterceptor {
    final RestClient client;

    SignatureInterceptor(RestClient client) {
        this.client = client;
    }

    public Map<String, String> a(Map<String, String> params, String uri) {
        String sign = client.sign(params, uri);
        HashMap map = new HashMap();
        map.put("sign", sign);
        return map;
    }
}
