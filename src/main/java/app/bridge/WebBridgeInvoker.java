package app.bridge;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;

/**
 * 把 namespace/method/params 经 MethodChannel 交给 Flutter 的 invokeWebBridgeAdapter，
 * 结果由 BridgeResultHandler 回传给 jscallback.Callback。
 */
public final class WebBridgeInvoker extends F2.j_2 implements E2.a_2 {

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
    public final Object a() {
        d2.o_2 channel = app.helper.ViewUtils.methodChannel;
        // With no channel in ViewUtils.methodChannel nothing is sent, and result receives no answer.
        if (channel != null) {
            u2.d_2[] args = new u2.d_2[3];
            args[0] = new u2.d_2("namespace", this.namespace);
            args[1] = new u2.d_2("method", this.method);
            Object obj = this.params.getInnerMap();
            args[2] = new u2.d_2("params", obj);

            // The LinkedHashMap keeps the order namespace, method, params. params is sent as its
            // inner map.
            int capacity = v2.o_2.u(args.length);
            LinkedHashMap map = new LinkedHashMap(capacity);
            v2.o_2.x(args, map);

            channel.a("invokeWebBridgeAdapter", map, new BridgeResultHandler(result));
        }
        return u2.i_2.a;
    }
}
