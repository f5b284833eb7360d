package app.bridge;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 把 namespace/method/params 经 MethodChannel 交给 Flutter 的 invokeWebBridgeAdapter，
 * 结果由 BridgeResultHandler 回传给 jscallback.Callback。
 */
public final class WebBridgeInvoker extends Lambda<Object> implements Function0<Object> {

    public final String namespace;
    public final String method;
    public final JSONObject params;
    public final jscallback.Callback result;

    public WebBridgeInvoker(String namespace, String method, JSONObject params, jscallback.Callback result) {
        super(0);
        this.namespace = namespace;
        this.method = method;
        this.params = params;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        io.flutter.plugin.common.MethodChannel channel = app.helper.ViewUtils.methodChannel;
        // With no channel in ViewUtils.methodChannel nothing is sent, and result receives no answer.
        if (channel != null) {
            Pair[] args = new Pair[3];
            args[0] = new Pair("namespace", this.namespace);
            args[1] = new Pair("method", this.method);
            Object obj = this.params.getInnerMap();
            args[2] = new Pair("params", obj);

            // The LinkedHashMap keeps the order namespace, method, params. params is sent as its
            // inner map.
            int capacity = MapsKt.mapCapacity(args.length);
            LinkedHashMap map = new LinkedHashMap(capacity);
            MapsKt.putAll(map, args);

            channel.invokeMethod("invokeWebBridgeAdapter", map, new BridgeResultHandler(result));
        }
        return kotlin.Unit.INSTANCE;
    }
}
