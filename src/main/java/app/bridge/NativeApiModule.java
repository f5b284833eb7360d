package app.bridge;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Set;

import F2.i_2;
import jscallback.Callback;

public final class NativeApiModule {
    public final LinkedHashMap invokers;
    public final String namespace;

    public NativeApiModule(String namespace, Set methods) {
        i_2.e(namespace, "namespace");
        i_2.e(methods, "methods");
        this.invokers = new LinkedHashMap();
        this.namespace = namespace;
        for (String method : (Set<String>) methods) {
            this.invokers.put(method, new MethodInvoker(this, method));
        }
    }

    public final void invoke(String method, String params, Callback callback) {
        i_2.e(method, "method");
        try {
            Log.i("ApiModule", "方法=" + method + " 参数=" + params);
            MethodInvoker invoker = (MethodInvoker) this.invokers.get(method);
            if (invoker != null) {
                invoker.handle(params, callback);
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            callback.error("-1", i_2.h(e.getMessage(), "出错啦 = "), null);
        }
    }
}
