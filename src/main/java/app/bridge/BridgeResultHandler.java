package app.bridge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializeConfig;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import result.ResultSender;

/**
 * invokeWebBridgeAdapter 的结果回调：code 为 0 时把 data 交回 jscallback.Callback，否则以 "-1" 报错。
 */
public final class BridgeResultHandler implements io.flutter.plugin.common.MethodChannel.Result {

    public final jscallback.Callback result;

    public BridgeResultHandler(jscallback.Callback result) {
        super();
        this.result = result;
    }

    @Override
    public final void error(String code, String message, Object details) {
        // Channel errors are reported as "-1", using message, or code when message is null.
        Intrinsics.checkNotNullParameter(code, "code");
        String text = message;
        if (message == null) {
            text = code;
        }
        result.error("-1", text, null);
    }

    @Override
    public final void success(Object value) {
        Object obj = value;
        // A non-Map reply falls back to an empty map. A missing or non-numeric code counts as -1, an
        // error; a code of 0.0 truncates to 0, which is success.
        Map resultMap = kotlin.collections.MapsKt.emptyMap();
        if (obj instanceof Map) {
            resultMap = (Map) obj;
        }
        Object codeVal = resultMap.get("code");

        Number intOrNull = (codeVal instanceof Number) ? (Number) codeVal : null;

        int code = intOrNull != null ? intOrNull.intValue() : -1;

        jscallback.Callback callback = this.result;
        if (code == 0) {
            Object dataObj = resultMap.get("data");
            if (dataObj != null) {
                // data that does not convert to a JSONObject is passed on as null, the same as absent
                // data.
                Object convertedValue = JSON.toJSON(dataObj, SerializeConfig.globalInstance);
                JSONObject d = null;
                if (convertedValue instanceof JSONObject) {
                    d = (JSONObject) convertedValue;
                }
                ResultSender.send(callback, d, 1);
            } else {
                ResultSender.send(callback, null, 1);
            }
            return;
        }

        Object msgVal = resultMap.get("msg");
        String msg = msgVal != null ? msgVal.toString() : null;
        String msg2 = msg;
        if (msg2 == null) {
            // An error reply without msg reports "unconfigured".
            msg2 = "unconfigured";
        }
        callback.error("-1", msg2, null);
    }

    @Override
    public final void notImplemented() {
        result.error("-1", "flutter bridge unavailable", null);
    }
}
