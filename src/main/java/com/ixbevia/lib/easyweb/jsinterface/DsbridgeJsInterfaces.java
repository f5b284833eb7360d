/*
 * Exposes one JavaScript-callable method, call, that routes a "module.method" string from a web
 * page to a NativeApiModule held in a name-keyed map. The map is a copy of the modules passed in,
 * merged with AppContext.defaultModules, and both handler hooks walk that same map. call trims and
 * splits the name, reads a callback id and data from the JSON argument, and passes them to the
 * module's invoke together with a Callback built on this holder; the string it hands back is a
 * JSON object whose code is -1.
 */
package com.ixbevia.lib.easyweb.jsinterface;

import androidx.annotation.Keep;

import config.AppContext;

import kotlin.collections.ArraysKt;

import io.flutter.plugin.common.BinaryMessenger;

import jscallback.Callback;

import checks.NullChecks;

import kotlin.ResultKt;

import jsbridge.JsInterfaceHolder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.bridge.NativeApiModule;

import results.Results;

import kotlin.text.StringsKt;

import app.helper.AppUtils;

import android.util.Log;
import android.webkit.JavascriptInterface;

import java.util.HashMap;
import java.util.Map;

public final class DsbridgeJsInterfaces extends JsInterfaceHolder {

    /**
     * A private copy keyed by module name; the caller's map is not held.
     */
    public final HashMap modules;

    public final BinaryMessenger bridgeHandler;

    public DsbridgeJsInterfaces(HashMap modules, BinaryMessenger bridgeHandler) {
        super();
        NullChecks.checkParameter(modules, "modules");
        this.bridgeHandler = bridgeHandler;
        this.modules = new HashMap();
        this.modules.clear();
        this.modules.putAll((Map) modules);
        // Defaults go in last, so on a duplicate name the entry from AppContext.defaultModules
        // replaces the caller's.
        this.modules.putAll((Map) AppContext.defaultModules);
    }

    @Override
    public final void releaseHandlers() {
        // Walks every entry, including the defaults merged in by the constructor.
        Iterable entries = (Iterable) this.modules.entrySet();

        for (Object element : entries) {
            Map.Entry entry = (Map.Entry) element;
            NativeApiModule module = (NativeApiModule) entry.getValue();
            // Fails on a null module
            module.getClass();
        }
    }

    @Override
    public final void clearHandlers() {
        Iterable entries = (Iterable) this.modules.entrySet();

        for (Object element : entries) {
            Map.Entry entry = (Map.Entry) element;
            NativeApiModule module = (NativeApiModule) entry.getValue();
            // Fails on a null module
            module.getClass();
        }

    }

    @JavascriptInterface
    @Keep
    public final String call(String method, String jsonStr) {
        NullChecks.checkParameter(method, "method");
        NullChecks.checkParameter(jsonStr, "jsonStr");
        Log.i("EasyWeb__dsbridge", "js call 方法 - > " + method + " 参数 = " + jsonStr);
        // Trims characters up to ' ' from both ends
        int end = method.length() - 1;
        int start = 0;
        boolean startFound = false;
        while (start <= end) {
            // Any char at or below code 32 counts as blank, which covers spaces and control
            // characters.
            boolean isBlank = NullChecks.compare(method.charAt(!startFound ? start : end), 32) <= 0;
            if (!startFound) {
                if (!isBlank) {
                    startFound = true;
                } else {
                    start++;
                }
            } else {
                if (!isBlank) {
                    break;
                }
                end--;
            }
        }
        // For " user.getInfo " start ends at 1 and end at 12, giving "user.getInfo".
        String m = method.subSequence(start, end + 1).toString();
        String mod = m;
        String module = "";
        NullChecks.checkParameter(mod, "m");
        // The split is at the first dot only: "a.b.c" gives module "a" and method "b.c". With no
        // dot the module stays "", and the length check below ends the call.
        int index = StringsKt.indexOf((CharSequence) mod, '.', 0, false);
        if (index != -1) {
            module = (String) mod.substring(0, index);
            NullChecks.checkExpression(module, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            mod = (String) mod.substring(index + 1);
            NullChecks.checkExpression(mod, "this as java.lang.String).substring(startIndex)");
        }
        String mName = mod;

        String moduleName = module;
        String[] strArr = new String[]{moduleName, mName};
        String moduleName_ = (String) ArraysKt.getOrNull(strArr, 0);
        String mName_ = (String) ArraysKt.getOrNull(strArr, 1);
        JSONObject result = new JSONObject();
        result.put("code", -1);
        if (moduleName_ != null && moduleName_.length() != 0 &&
                mName_ != null && mName_.length() != 0) {
            // Both names are written to shared static fields before the isBlocked check reads
            // them.
            AppUtils.currentTag = moduleName_;
            AppUtils.currentStage = mName_;
            if (AppUtils.isBlocked()) {
                String mName__ = mName_;
                String moduleName__ = moduleName_;
                // An unknown module, or one mapped to null, skips parsing and invoke.
                if (this.modules.containsKey(moduleName__) && (NativeApiModule) this.modules.get(moduleName__) != null) {
                    Object outcome;
                    try {
                        JSONObject jsonMap = JSON.parseObject(jsonStr);
                        String callBackId;
                        // "_dscbstub" is the callback id; without it the Callback gets null.
                        if (jsonMap.containsKey("_dscbstub")) {
                            callBackId = jsonMap.getString("_dscbstub");
                        } else {
                            callBackId = null;
                        }

                        String param;
                        if (jsonMap.containsKey("data")) {
                            param = jsonMap.getString("data");
                        } else {
                            param = null;
                        }

                        NativeApiModule nativeModule = (NativeApiModule) this.modules.get(moduleName__);
                        if (nativeModule != null) {
                            nativeModule.invoke(mName__, param, new Callback(this, callBackId));
                        }

                        outcome = result.toJSONString();
                    } catch (Throwable e) {
                        // Parse or invoke failures are caught here and wrapped as a failure result
                        // instead of escaping to the JavaScript side.
                        outcome = ResultKt.createFailure(e);
                    }
                    final Throwable error = Results.exceptionOrNull(outcome);
                    if (error != null) {
                        error.printStackTrace();
                    }
                    // Both branches produce the same code -1 JSON text; a failure only adds the
                    // printed stack trace.
                    return Results.exceptionOrNull(outcome) != null ? result.toJSONString() : (String) outcome;
                }
                return result.toJSONString();
            }
        }
        return result.toJSONString();
    }
}
