/*
 * Passes the decoded query params and the request URL to RestClient.sign and returns the result in
 * a one-entry map under the key sign, which SigningClient appends to the URL.
 */
package com.xk.ddcx.rest;

import java.util.HashMap;
import java.util.Map;

class SignatureInterceptor {
    final RestClient client;

    SignatureInterceptor(RestClient client) {
        this.client = client;
    }

    public Map<String, String> signatureParams(Map<String, String> params, String uri) {
        String sign = client.sign(params, uri);
        Map<String, String> map = new HashMap<String, String>();
        map.put("sign", sign);
        return map;
    }
}
