package com.xk.ddcx.rest.crypto;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs a request: HMAC-SHA1 over the URL's path followed by the content, in Base64. Query
 * parameters are signed as their "key=value" pairs in key order, joined with '&'.
 */
public class RestSigner {
    private static final String SECRET = "ddcx-rest-sign";

    public String sign(String content, String url) {
        try {
            return HmacSha1.toBase64(HmacSha1.sign(pathOf(url) + content, SECRET));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String sign(Map<String, String> params, String uri) {
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> param : new TreeMap<String, String>(params).entrySet()) {
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(param.getKey()).append('=').append(param.getValue());
        }
        return sign(content.toString(), uri);
    }

    private static String pathOf(String url) {
        String path = url.replaceFirst("^[a-z]+://[^/]*", "");
        int query = path.indexOf('?');
        return query < 0 ? path : path.substring(0, query);
    }
}
