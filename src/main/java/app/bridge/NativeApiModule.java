/*
 * Groups one namespace's methods. The constructor creates a MethodInvoker for each given name,
 * kept in insertion order. invoke looks the name up and hands that invoker the params and
 * callback. An unknown method name is silently ignored, and any Exception thrown while handling is
 * printed and returned to the page as an error carrying its message.
 */
package app.bridge;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import jscallback.Callback;

public final class NativeApiModule {
    public final LinkedHashMap invokers;
    public final String namespace;

    public NativeApiModule(String namespace, Set methods) {
        Intrinsics.checkNotNullParameter(namespace, "namespace");
        Intrinsics.checkNotNullParameter(methods, "methods");
        this.invokers = new LinkedHashMap();
        this.namespace = namespace;
        for (String method : (Set<String>) methods) {
            this.invokers.put(method, new MethodInvoker(this, method));
        }
    }

    public final void invoke(String method, String params, Callback callback) {
        Intrinsics.checkNotNullParameter(method, "method");
        try {
            Log.i("ApiModule", "方法=" + method + " 参数=" + params);
            MethodInvoker invoker = (MethodInvoker) this.invokers.get(method);
            if (invoker != null) {
                invoker.handle(params, callback);
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            callback.error("-1", Intrinsics.stringPlus("出错啦 = ", e.getMessage()), null);
        }
    }
}
