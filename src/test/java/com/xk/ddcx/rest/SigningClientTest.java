/*
 * Checks that RestClient's SigningClient adds a sign parameter before a connection is opened. A
 * GET keeps its query and signs its parameters against the URL path. A POST is signed over its
 * body and the full URL, and loses its query. openConnection is overridden to record the rewritten
 * request and throw, so nothing goes out and send returns what would have been sent.
 */
package com.xk.ddcx.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.xk.ddcx.rest.crypto.RestSigner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.mime.TypedString;

@RunWith(RobolectricTestRunner.class)
public class SigningClientTest {
    private static final String URL = "http://127.0.0.1:18080/ins/user/code/1.1";

    private final List<Request> sent = new ArrayList<Request>();

    /**
     * SigningClient is an inner class, so the anonymous subclass needs an enclosing RestClient
     * instance.
     */
    private final RestClient.SigningClient client = new RestClient().new SigningClient() {
        @Override
        protected HttpURLConnection openConnection(Request request) throws IOException {
            sent.add(request);
            throw new IOException("kept back");
        }
    };

    private Request send(Request request) {
        try {
            client.execute(request);
            // Reached only if execute returns without the IOException; the AssertionError from
            // fail() is not caught below.
            fail();
        } catch (IOException expected) {
        }
        return sent.get(sent.size() - 1);
    }

    @Test
    public void getKeepsItsQueryAndAddsTheSignOfItsParameters() throws Exception {
        List<Header> headers = Collections.singletonList(new Header("token", "t"));
        Request signed = send(new Request("GET", URL + "?phone=13800138000&os=2", headers, null));
        // The signer gets the query as a map, while the URL keeps its own order with the
        // URL-encoded sign appended last.
        Map<String, String> params = new HashMap<String, String>();
        params.put("os", "2");
        params.put("phone", "13800138000");
        String sign = new RestSigner().sign(params, "/ins/user/code/1.1");
        assertEquals(URL + "?phone=13800138000&os=2&sign=" + URLEncoder.encode(sign, "UTF-8"), signed.getUrl());
        assertEquals(headers, signed.getHeaders());

        // without a query the sign is the only parameter
        assertEquals(URL + "?sign=" + URLEncoder.encode(new RestSigner().sign("", "/ins/user/code/1.1"), "UTF-8"),
                send(new Request("GET", URL, headers, null)).getUrl());
    }

    @Test
    public void postIsSignedOverItsBodyAndLosesItsQuery() throws Exception {
        TypedString body = new TypedString("{\"orderId\":7}");
        Request signed = send(new Request("POST", URL + "?x=1", Collections.<Header>emptyList(), body));
        // Unlike the GET sign, this one is made over the body and the full URL rather than the
        // path; the ?x=1 query is gone and the body object is passed on unchanged.
        assertEquals(URL + "?sign=" + new RestSigner().sign("{\"orderId\":7}", URL), signed.getUrl());
        assertEquals(body, signed.getBody());
    }
}
