package com.xk.ddcx.util.jsbridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.xk.ddcx.util.jsbridge.interfaces.CallJavaResultInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * The page's script calls the app through prompt(message), the message being the JSON
 * {"module": moduleName, "method": name, "args": [...]}. When name is one of the given method
 * names, the method of that name that cls declares is called on resultCallback, each argument
 * taken as the parameter's type: int, String, or JsCallback (the name of a global function of
 * the page). Any other prompt is left to the page.
 */
public class CustomChromeClient extends WebChromeClient {

    private final String moduleName;
    private final Class cls;
    private final List<String> methodNames;
    private final CallJavaResultInterface resultCallback;

    public CustomChromeClient(String moduleName, Class cls, String[] methodNameArrays,
                              CallJavaResultInterface resultCallback) {
        this.moduleName = moduleName;
        this.cls = cls;
        this.methodNames = Arrays.asList(methodNameArrays);
        this.resultCallback = resultCallback;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                              JsPromptResult result) {
        JSONObject call;
        try {
            call = new JSONObject(message);
        } catch (JSONException e) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        if (!moduleName.equals(call.optString("module"))) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        String name = call.optString("method");
        JSONArray args = call.optJSONArray("args");
        if (args == null) {
            args = new JSONArray();
        }
        if (methodNames.contains(name)) {
            for (Method method : cls.getMethods()) {
                if (method.getName().equals(name)) {
                    invoke(view, method, args);
                    break;
                }
            }
        }
        result.confirm("");
        return true;
    }

    private void invoke(WebView view, Method method, JSONArray args) {
        Class<?>[] types = method.getParameterTypes();
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (types[i] == JsCallback.class) {
                values[i] = new JsCallback(view, args.optString(i));
            } else if (types[i] == int.class) {
                values[i] = args.optInt(i);
            } else {
                values[i] = args.optString(i);
            }
        }
        try {
            method.invoke(resultCallback, values);
        } catch (Exception e) {
            throw new IllegalStateException("js call " + method.getName() + " failed", e);
        }
    }
}
