/*
 * Base Retrofit callback that passes successes straight to onSuccess and turns failures into a
 * RestError with a user-facing message. failure only reports when the context is an Activity that
 * is neither finishing nor restricted; otherwise the error is dropped without calling any hook. It
 * maps the failure's cause to a message, shows a relogin dialog and logs out when the cause is
 * DDCXException, and calls onRequestFinished before onBusinessError, skipping onBusinessError in
 * that kicked-out case.
 */
package com.xk.ddcx.rest;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.chediandian.core.dialog.DialogUtils;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.exception.DDCXException;
import com.xk.ddcx.exception.DDCXNoAvailableInsException;
import com.xk.ddcx.rest.model.RestError;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class BaseCallback<T> implements Callback<T> {

    private Context context;
    /**
     * Sent as the RestError code; holds 0 until a DDCXNoAvailableInsException cause sets it to
     * 20205, and nothing here resets it afterwards.
     */
    private int errorCode;
    private boolean kickedOut;

    public BaseCallback(Context context) {
        this.context = context;
    }

    /**
     * Retrofit calls success; the callbacks take it as onSuccess.
     */
    @Override
    public void success(T t, Response response) {
        onSuccess(t, response);
    }

    public abstract void onSuccess(T t, Response response);

    @Override
    public void failure(RetrofitError error) {
        // Reset on each call so a kicked-out result from an earlier failure does not suppress
        // onBusinessError this time.
        kickedOut = false;
        if (context != null) {
            Activity activity = null;
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
            if (activity != null && (activity != null && !activity.isFinishing()) && !activity.isRestricted()) {
                // The first matching cause type wins; SocketTimeoutException is a subclass of
                // InterruptedIOException, so its check must come before the broader one. The last
                // two checks match exceptions thrown by ResponseTypeAdapter while parsing.
                String errorMsg = error.getMessage();
                if (error.getCause() instanceof UnknownHostException) {
                    errorMsg = "没有连接到网络,请检查";
                } else if (error.getCause() instanceof ConnectException) {
                    errorMsg = "没有连接到网络,请检查";
                } else if (error.getCause() instanceof ConnectTimeoutException) {
                    errorMsg = "网络连接超时,请重试";
                } else if (error.getCause() instanceof SocketTimeoutException) {
                    errorMsg = "网络连接超时,请重试!";
                } else if (error.getCause() instanceof InterruptedIOException) {
                    errorMsg = "网络连接超时,请重试!!";
                } else if (error.getCause() instanceof DDCXException) {
                    kickedOut = true;
                    errorMsg = "您的账号已在另一台设备登录，如非本人操作请及时处理！";
                    showKickedOutDialog(context);
                } else if (error.getCause() instanceof DDCXNoAvailableInsException) {
                    // The message is left as the error's own; only the code changes, and an empty
                    // message still falls back to the busy-server text below.
                    errorCode = 20205;
                }
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = "服务器繁忙";
                }
                RestError appError = new RestError(errorMsg);
                appError.setError_code(errorCode);
                // Called for every failure that reaches this point, kicked-out ones included, and
                // always before onBusinessError.
                onRequestFinished();
                if (!kickedOut) {
                    onBusinessError(appError);
                }
            }
        }
    }

    /**
     * The dialog appears only while a user is still logged in, and logout follows every time, so a
     * second kicked-out failure finds no login and shows no second dialog.
     */
    public void showKickedOutDialog(Context ctx) {
        if (UserManager.getInstance().isLogin()) {
            DialogUtils.showDialog(ctx, "温馨提示", "您的账号已在另一台设备登录，如非本人操作请及时处理！", "取消", "确定", new ReloginDialogListener(this));
        }
        UserManager.getInstance().logout();
    }

    public void onRequestFinished() {
    }

    public abstract void onBusinessError(RestError error);
}
