/*
 * Checks how BaseCallback turns a failed Retrofit call into the RestError it passes to
 * onBusinessError. Each network exception class gets its own message, and an
 * IllegalArgumentException's message is passed through, with a fallback when it is empty. Recorder
 * keeps the error and whether onRequestFinished ran, which it must on every failure. fail wraps
 * each cause with RetrofitError.unexpectedError, so no request is made.
 */
package com.xk.ddcx.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.xk.ddcx.AppTest;
import com.xk.ddcx.rest.model.RestError;

import org.apache.http.conn.ConnectTimeoutException;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class BaseCallbackTest extends AppTest {
    /**
     * BaseCallback is built with an Activity, so a plain one is set up through Robolectric.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    static class Recorder extends BaseCallback<String> {
        RestError error;
        boolean finished;

        Recorder(Activity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(String s, Response response) {
        }

        @Override
        public void onRequestFinished() {
            finished = true;
        }

        @Override
        public void onBusinessError(RestError error) {
            this.error = error;
        }
    }

    /**
     * Uses a new Recorder for each cause so no error or finished flag carries over between checks.
     */
    private RestError fail(Throwable cause) {
        Recorder recorder = new Recorder(activity);
        recorder.failure(RetrofitError.unexpectedError("http://127.0.0.1/x", cause));
        assertTrue(recorder.finished);
        return recorder.error;
    }

    @Test
    public void networkFailuresAndServerRefusalsGetTheirMessages() {
        assertEquals("没有连接到网络,请检查", fail(new UnknownHostException()).getMsg());
        assertEquals("没有连接到网络,请检查", fail(new ConnectException()).getMsg());
        // SocketTimeoutException and the HttpClient ConnectTimeoutException both extend
        // InterruptedIOException, yet the three messages differ only in their exclamation marks.
        // The callback must therefore test the subclasses before InterruptedIOException.
        assertEquals("网络连接超时,请重试", fail(new ConnectTimeoutException()).getMsg());
        assertEquals("网络连接超时,请重试!", fail(new SocketTimeoutException()).getMsg());
        assertEquals("网络连接超时,请重试!!", fail(new InterruptedIOException()).getMsg());
        RestError refused = fail(new IllegalArgumentException("车型不支持"));
        assertEquals("车型不支持", refused.getMsg());
        // A refusal carries the exception's message with error code 0.
        assertEquals(0, refused.getError_code());
        assertEquals("服务器繁忙", fail(new IllegalArgumentException("")).getMsg());
    }
}
