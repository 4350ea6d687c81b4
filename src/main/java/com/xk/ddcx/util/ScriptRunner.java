/*
 * Runs a JavaScript function with Rhino and returns its result as a string. The code is evaluated
 * in a fresh standard scope that also exposes the application object and its class loader. The
 * named function is then called with the given arguments.
 */
package com.xk.ddcx.util;

import com.xk.ddcx.app.XKApplication;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class ScriptRunner {

  public static String callFunction (String code, String funcName, Object[] args) {
    Context context = Context.enter();
    // Level -1 makes Rhino interpret scripts instead of generating Java bytecode.
    context.setOptimizationLevel(-1);
    String retStr;

    try {
      Scriptable scope = context.initStandardObjects();

      ScriptableObject.putProperty(scope, "javaContext",
              Context.javaToJS(XKApplication.getInstance(), scope));
      ScriptableObject.putProperty(scope, "javaLoader", Context.javaToJS(
              XKApplication.class.getClassLoader(), scope));

      context.evaluateString(scope, code, "MainActivity", 1, null);
      // If funcName is not bound to a function in the scope, this cast throws.
      Function function =(Function) scope.get(funcName, scope);
      Object result = function.call(context, scope, scope, args);
      if (result instanceof String) {
        retStr = (String)result;
      }
      else if (result instanceof NativeJavaObject) {
        retStr = (String)(((NativeJavaObject) result).getDefaultValue(String.class));
      }
      else if (result instanceof NativeObject) {
        retStr = (String)(((NativeObject) result).getDefaultValue(String.class));
      }
      else {
        retStr = result.toString();
      }
    }
    finally {
      // Exit pairs with enter even when evaluation throws, which releases the thread's context.
      Context.exit();
    }
    return retStr;
  }

}
