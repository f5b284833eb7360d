/*
 * Routes one named bridge call from a web page to native handling. NativeApiModule builds one
 * MethodInvoker per method name and calls handle with the raw params string and the page's
 * Callback. handle turns params into an e_2 and then switches on the module's namespace, then on
 * the method name. Each branch answers through ResultSender.send, callback.error or
 * callback.sendEvent, and namespaces not matched here go to a WebBridgeInvoker run on the main
 * thread. Two pieces of shared static state are involved: UrlLauncher.handlers, keyed by page URL,
 * and WebDataStore.instance, which all dataStorage calls use.
 */
package app.bridge;

import C0.a_2;
import C0.b_2;
import C0.e_2;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import jscallback.Callback;
import jsbridge.JsInterfaceHolder;
import result.ResultSender;
import titlebar.TitleBarControl;
import titlebar.TitleBarRegistry;
import version.VersionInfo;
import webbridge.BridgeWebView;
import webbridge.EasyWebView;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.util.TypeUtils;
import com.velraro.moyujiaoluo.MainActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.Result;
import kotlin.ResultKt;

/**
 * Fixes the module and method name at construction, and handle reads the namespace from that
 * module on every call.
 */
public final class MethodInvoker {
    public final String methodName;
    public final NativeApiModule module;

    public MethodInvoker(NativeApiModule module, String methodName) {
        this.module = module;
        this.methodName = methodName;
    }

    /**
     * Malformed params never abort the call, but exceptions thrown inside a branch propagate to
     * NativeApiModule.invoke, which turns them into an error reply.
     */
    public final void handle(String params, Callback callback) {
        ConcurrentHashMap handlers = UrlLauncher.handlers;
        String namespace = this.module.namespace;
        String method = this.methodName;
        // A null namespace or method fails here, before params are touched.
        Intrinsics.checkNotNullParameter(namespace, "namespace");
        Intrinsics.checkNotNullParameter(method, "method");
        Object parsed;
        // A throw from a_2.e is captured as a kotlin Result failure instead of escaping.
        try {
            parsed = a_2.e(params);
        } catch (Throwable th) {
            parsed = ResultKt.createFailure(th);
        }
        // Both a failure and a null result leave args as a new empty e_2, so every branch below
        // can read args without null checks, even when handling params threw.
        boolean failed = parsed instanceof Result.Failure;
        e_2 args = (e_2) (failed ? null : parsed);
        if (args == null) {
            args = new e_2();
        }
        // Namespaces handled inline return from their own branch. The common and jump method
        // switches use break to reach shared code after their inner switch. Any namespace not
        // listed falls to the WebBridgeInvoker at the end.
        switch (namespace) {
            case "common": {
                // hideLoading, updateUserInfo and showLoading break to the shared tail below,
                // which forwards the whole args map as an event named after the method.
                switch (method) {
                    case "hideLoading":
                        break;
                    case "triggerEvent": {
                        String eventName = "";
                        String name = args.l("name");
                        if (name != null) {
                            eventName = name;
                        }
                        // A missing or empty name skips the event, but the call is still
                        // acknowledged.
                        if (eventName.length() > 0) {
                            Map innerMap = args.m;
                            Intrinsics.checkNotNullExpressionValue(innerMap, "params.innerMap");
                            callback.sendEvent(innerMap, eventName);
                        }
                        ResultSender.send(callback, null, 3);
                        return;
                    }
                    case "updateUserInfo":
                        break;
                    case "showLoading":
                        break;
                    // With no activity the package name becomes empty, so the URI is just the
                    // prefix. No reply is sent here; UrlLauncher.openUrl is handed the possibly
                    // null activity and the callback.
                    case "requestReview": {
                        Activity activity = callback.holder.activity;
                        String packageName = null;
                        if (activity != null) {
                            packageName = activity.getPackageName();
                        }
                        UrlLauncher.openUrl(activity, "market://details?id=".concat(packageName != null ? packageName : ""),
                                callback, "android.intent.action.VIEW");
                        return;
                    }
                    case "needInterceptBack": {
                        Object needIntercept = args.get("needIntercept");
                        Boolean flag;
                        // A missing needIntercept gives false. Otherwise TypeUtils.castToBoolean
                        // decides, and a null from it also gives false.
                        if (needIntercept == null) {
                            flag = null;
                        } else {
                            flag = TypeUtils.castToBoolean(needIntercept);
                        }
                        boolean intercept;
                        if (flag == null) {
                            intercept = false;
                        } else {
                            intercept = flag;
                        }
                        BridgeWebView webView = (BridgeWebView) callback.holder.webView;
                        String webUrl = null;
                        if (webView != null) {
                            webUrl = ((EasyWebView) webView).getWebUrl();
                        }
                        // Without a web view or URL the key is the empty string, so all such pages
                        // share one entry.
                        if (webUrl == null) {
                            webUrl = "";
                        }
                        ConcurrentHashMap handlerMap = UrlLauncher.handlers;
                        // Turning interception on stores this callback under the page URL,
                        // replacing any earlier one for that URL. Turning it off removes that
                        // URL's entry, whichever callback stored it.
                        if (intercept) {
                            handlerMap.put(webUrl, callback);
                        } else {
                            handlerMap.remove(webUrl);
                        }
                        // The page is answered with a needInterceptBack event carrying the
                        // boolean, not through ResultSender.
                        callback.sendEvent(intercept, "needInterceptBack");
                        return;
                    }
                    case "closeNativeDialog": {
                        Map innerMap = args.m;
                        Intrinsics.checkNotNullExpressionValue(innerMap, "params.innerMap");
                        callback.sendEvent(innerMap, "closeNativeDialog");
                        ResultSender.send(callback, null, 3);
                        return;
                    }
                    default:
                        ResultSender.send(callback, null, 3);
                        return;
                }
                // Shared tail for the common methods that broke out above: the full args map is
                // sent as an event named after the method, then acknowledged.
                Map innerMap = args.m;
                Intrinsics.checkNotNullExpressionValue(innerMap, "params.innerMap");
                callback.sendEvent(innerMap, method);
                ResultSender.send(callback, null, 3);
                return;
            }
            case "device": {
                // context may be null; each device branch below works without it, sending empty or
                // false values instead.
                Context context = callback.holder.activity;
                switch (method) {
                    case "phoneIsExistApp": {
                        // appNames is read first, and apps only when appNames is absent.
                        b_2 appNames = args.j("appNames");
                        if (appNames == null) {
                            appNames = args.j("apps");
                        }
                        e_2 installed = new e_2();
                        if (appNames != null) {
                            for (Object app : appNames.m) {
                                String key = app.toString();
                                ConcurrentHashMap handlerMap = UrlLauncher.handlers;
                                String packageName = app.toString();
                                // Each name maps to true only if there is a context, the name is
                                // not blank and the package manager returns a launch intent for
                                // it. For example, a blank entry always maps to false, and
                                // duplicate names collapse into one key.
                                installed.put(key,
                                        context != null && packageName != null && !StringsKt.isBlank(packageName)
                                        && context.getPackageManager().getLaunchIntentForPackage(packageName) != null);
                            }
                        }
                        e_2 data = new e_2();
                        // The per-app map is nested under appNamesIsInstall, and it is empty when
                        // no list was given.
                        data.m(installed, "appNamesIsInstall");
                        ResultSender.send(callback, data, 1);
                        return;
                    }
                    case "getDeviceInfo": {
                        e_2 data = new e_2();
                        // Null Build fields are replaced by empty strings, so every key is always
                        // present in the reply.
                        data.m("android", "platform");
                        String brand = Build.BRAND;
                        data.m(brand == null ? "" : brand, "brand");
                        String model = Build.MODEL;
                        data.m(model == null ? "" : model, "model");
                        String release = Build.VERSION.RELEASE;
                        data.m(release != null ? release : "", "systemVersion");
                        ResultSender.send(callback, data, 1);
                        return;
                    }
                    case "getAppInfo": {
                        e_2 data = new e_2();
                        // appName is a fixed literal and oaid is always sent empty; only
                        // packageName depends on the context.
                        data.m("摸鱼角落", "appName");
                        String packageName = null;
                        if (context != null) {
                            packageName = context.getPackageName();
                        }
                        data.m(packageName == null ? "" : packageName, "packageName");
                        data.m(VersionInfo.getVersionName(), "versionName");
                        data.m(VersionInfo.getVersion(), "version");
                        data.m("", "oaid");
                        ResultSender.send(callback, data, 1);
                        return;
                    }
                    // Unknown device methods return without sending any reply.
                    default:
                        return;
                }
            }
            case "business": {
                // callPhone tries phone, then phoneNumber. A blank or missing number is reported
                // as an error instead of opening the dialer.
                if (method.equals("callPhone")) {
                    String phone = args.l("phone");
                    if (phone == null) {
                        phone = args.l("phoneNumber");
                    }
                    if (phone != null && !StringsKt.isBlank(phone)) {
                        // ACTION_DIAL with a tel: URI only pre-fills the dialer. No reply is sent
                        // here; the callback goes to UrlLauncher.openUrl.
                        UrlLauncher.openUrl(callback.holder.activity, "tel:".concat(phone), callback,
                                "android.intent.action.DIAL");
                        return;
                    }
                    callback.error("-1", "phone empty", null);
                    return;
                }
                // Every other business method goes to WebBridgeInvoker. It runs directly when
                // already on the main looper; otherwise it is wrapped in DeferredCall and posted
                // there, so it always executes on the main thread.
                WebBridgeInvoker invoker = new WebBridgeInvoker("business", method, args, callback);
                if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                    invoker.invoke();
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new DeferredCall(invoker, 0));
                return;
            }
            case "permission": {
                // settings opens this app's system details screen when an activity exists, and
                // acknowledges the call either way.
                if (method.equals("settings")) {
                    Context context = callback.holder.activity;
                    if (context != null) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    }
                    ResultSender.send(callback, null, 3);
                    return;
                }
                // A single permission string wins. Otherwise the first element of permissions is
                // used, and an empty or missing list leaves permission null.
                String permission = args.l("permission");
                if (permission == null) {
                    b_2 permissions = args.j("permissions");
                    if (permissions != null) {
                        Object first;
                        if (permissions.isEmpty()) {
                            first = null;
                        } else {
                            first = permissions.get(0);
                        }
                        if (first != null) {
                            permission = first.toString();
                        } else {
                            permission = null;
                        }
                    } else {
                        permission = null;
                    }
                }
                // Only notification is supported; anything else, including null, gets an error.
                if (!Intrinsics.areEqual(permission, "notification")) {
                    callback.error("-1", "unsupported permission", null);
                    return;
                }
                Activity activity = callback.holder.activity;
                boolean granted;
                // Below API 33 notifications need no runtime grant, so they count as granted. From
                // API 33, POST_NOTIFICATIONS must be granted (0 is PERMISSION_GRANTED). Without an
                // activity the result is not granted.
                if (activity != null
                        && (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == 0)) {
                    granted = true;
                } else {
                    granted = false;
                }
                // native_hasPermissions only reports the current state. Any other method, when
                // access is not granted, asks the user, which needs the host to be a MainActivity.
                if (!method.equals("native_hasPermissions") && !granted) {
                    MainActivity mainActivity;
                    if (activity instanceof MainActivity) {
                        mainActivity = (MainActivity) activity;
                    } else {
                        mainActivity = null;
                    }
                    if (mainActivity == null) {
                        callback.error("-1", "unsupported context", null);
                        return;
                    }
                    // reports the user's answer back to the page
                    mainActivity.requestNotificationPermission(result -> {
                        e_2 data = new e_2();
                        data.m(result, "notification");
                        ResultSender.send(callback, data, 1);
                        return kotlin.Unit.INSTANCE;
                    });
                    // The reply is sent only when requestNotificationPermission invokes the
                    // lambda, not on return from this method.
                    return;
                }
                // Reached when access is already granted or when the method only checks.
                e_2 data = new e_2();
                data.m(granted, "notification");
                ResultSender.send(callback, data, 1);
                return;
            }
            case "app": {
                // activity may be null; each branch below either checks it or passes it on as is.
                Activity activity = callback.holder.activity;
                JsInterfaceHolder holder = callback.holder;
                switch (method) {
                    case "web_getAppVersionName": {
                        e_2 data = new e_2();
                        data.m(VersionInfo.getVersionName(), "versionName");
                        ResultSender.send(callback, data, 1);
                        return;
                    }
                    case "browserOpen":
                        // url may be null; checking it and replying are left to
                        // UrlLauncher.openUrl.
                        UrlLauncher.openUrl(activity, args.l("url"), callback, "android.intent.action.VIEW");
                        return;
                    case "web_getAppVersion": {
                        e_2 data = new e_2();
                        data.m(VersionInfo.getVersion(), "version");
                        ResultSender.send(callback, data, 1);
                        return;
                    }
                    case "getNativeClipboardText": {
                        Object systemService;
                        if (activity != null) {
                            systemService = activity.getSystemService("clipboard");
                        } else {
                            systemService = null;
                        }
                        ClipboardManager clipboardManager;
                        if (systemService instanceof ClipboardManager) {
                            clipboardManager = (ClipboardManager) systemService;
                        } else {
                            clipboardManager = null;
                        }
                        String text;
                        ClipData primaryClip;
                        ClipData.Item itemAt;
                        CharSequence coerceToText;
                        // Only the first clip item is read, and coerceToText turns non-text items
                        // such as URIs into text. Any missing link in this chain gives null.
                        if (clipboardManager != null && (primaryClip = clipboardManager.getPrimaryClip()) != null
                                && (itemAt = primaryClip.getItemAt(0)) != null
                                && (coerceToText = itemAt.coerceToText(activity)) != null) {
                            text = coerceToText.toString();
                        } else {
                            text = null;
                        }
                        // Null and empty text both produce the same error reply.
                        if (text != null && text.length() != 0) {
                            e_2 data = new e_2();
                            data.m(text, "text");
                            ResultSender.send(callback, data, 1);
                            return;
                        }
                        callback.error("-1", "剪切板内容为空", null);
                        return;
                    }
                    case "set_navbarBackGroundColor": {
                        HashMap titleBars = TitleBarRegistry.titleBars;
                        // The title bar is looked up in TitleBarRegistry by the holder's web view.
                        // When none is registered nothing changes, but the call still succeeds.
                        TitleBarControl titleBar = TitleBarRegistry.getTitleBar(holder.webView);
                        if (titleBar != null) {
                            // color and textColor are applied independently, so either one may be
                            // omitted.
                            String color = args.l("color");
                            if (color != null) {
                                titleBar.setTitleBarBackgroundColor(color);
                            }
                            String textColor = args.l("textColor");
                            if (textColor != null) {
                                titleBar.setTitleTextColor(textColor);
                            }
                        }
                        ResultSender.send(callback, null, 3);
                        return;
                    }
                    case "web_openSystemSetting":
                        if (activity != null) {
                            activity.startActivity(new Intent("android.settings.SETTINGS"));
                        }
                        ResultSender.send(callback, null, 3);
                        return;
                    case "startApp": {
                        // andAppName takes precedence over appName.
                        String packageName = args.l("andAppName");
                        if (packageName == null) {
                            packageName = args.l("appName");
                        }
                        Intent launchIntentForPackage;
                        PackageManager packageManager;
                        if (activity != null && (packageManager = activity.getPackageManager()) != null) {
                            // A missing name is looked up as the empty string rather than skipped.
                            launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName == null ? ""
                                    : packageName);
                        } else {
                            launchIntentForPackage = null;
                        }
                        if (launchIntentForPackage == null) {
                            callback.error("-1", "app not installed", null);
                            return;
                        }
                        // activity is non-null here, because a launch intent is only obtained when
                        // an activity exists.
                        activity.startActivity(launchIntentForPackage);
                        ResultSender.send(callback, null, 3);
                        return;
                    }
                    case "setTitle": {
                        HashMap titleBars = TitleBarRegistry.titleBars;
                        TitleBarControl titleBar = TitleBarRegistry.getTitleBar(holder.webView);
                        if (titleBar != null) {
                            String title = args.l("title");
                            if (title != null) {
                                titleBar.setTitle(title);
                            }
                            // Here color sets the title text color, whereas in
                            // set_navbarBackGroundColor it sets the background.
                            String color = args.l("color");
                            if (color != null) {
                                titleBar.setTitleTextColor(color);
                            }
                        }
                        ResultSender.send(callback, null, 3);
                        return;
                    }
                    case "setNativeClipboardText": {
                        String text = args.l("text");
                        // Empty or missing text is an error. When the clipboard service is
                        // unavailable, the call still succeeds without copying anything.
                        if (text != null && text.length() != 0) {
                            Object systemService;
                            if (activity != null) {
                                systemService = activity.getSystemService("clipboard");
                            } else {
                                systemService = null;
                            }
                            ClipboardManager clipboardManager;
                            if (systemService instanceof ClipboardManager) {
                                clipboardManager = (ClipboardManager) systemService;
                            } else {
                                clipboardManager = null;
                            }
                            if (clipboardManager != null) {
                                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text));
                            }
                            ResultSender.send(callback, null, 3);
                            return;
                        }
                        callback.error("-1", "剪切板内容为空", null);
                        return;
                    }
                    case "checkApp": {
                        String packageName = args.l("andAppName");
                        if (packageName == null) {
                            packageName = args.l("appName");
                        }
                        e_2 data = new e_2();
                        ConcurrentHashMap handlerMap = UrlLauncher.handlers;
                        // installed is true only with an activity, a non-blank name and a launch
                        // intent for that name, following the same precedence between andAppName
                        // and appName as startApp.
                        data.m(activity != null && packageName != null && !StringsKt.isBlank(packageName)
                                && activity.getPackageManager().getLaunchIntentForPackage(packageName) != null, "installed");
                        ResultSender.send(callback, data, 1);
                        return;
                    }
                    // Unknown app methods are acknowledged with the same reply the setters use.
                    default:
                        break;
                }
                ResultSender.send(callback, null, 3);
                return;
            }
            // _dsb answers capability probes and page closing, and acknowledges any other method
            // without acting.
            case "_dsb":
                if (method.equals("hasNativeMethod")) {
                    boolean hasMethod = false;
                    // The name comes from the nested data object; if it is missing it becomes
                    // empty, and an empty name fails the two-part check below.
                    e_2 data = args.k("data");
                    String name = null;
                    if (data != null) {
                        name = data.l("name");
                    }
                    if (name == null) {
                        name = "";
                    }
                    // The name is split on '.', and only exactly two parts count. For example,
                    // device.getAppInfo checks module device for method getAppInfo, while a.b.c or
                    // a name with no dot gives false.
                    List parts = StringsKt.split(name, new String[]{String.valueOf((new char[]{'.'})[0])}, false, 0);
                    if (parts.size() == 2) {
                        // The lookup goes through the modules registered on this callback's
                        // holder, so any registered namespace can be probed, not only this
                        // invoker's module.
                        HashMap modules = callback.holder.modules;
                        if (modules != null) {
                            NativeApiModule apiModule = (NativeApiModule) modules.get(parts.get(0));
                            if (apiModule != null) {
                                Map invokers = apiModule.invokers;
                                if (invokers != null && invokers.containsKey(parts.get(1))) {
                                    hasMethod = true;
                                }
                            }
                        }
                    }
                    e_2 reply = new e_2();
                    reply.m(hasMethod, "value");
                    ResultSender.send(callback, reply, 1);
                    return;
                }
                if (method.equals("closePage")) {
                    // closePage sends popRoute with an empty map, whereas the default jump branch
                    // sends popRoute with args.
                    callback.sendEvent(MapsKt.emptyMap(), "popRoute");
                    ResultSender.send(callback, null, 3);
                    return;
                }
                ResultSender.send(callback, null, 3);
                return;
            case "jump": {
                // web_openNewWindow, jumpTo and openWindow break to the URL handling below.
                // removePagesBeforeCurrent is forwarded as its own event, and every other jump
                // method becomes popRoute.
                switch (method) {
                    case "web_openNewWindow":
                        break;
                    case "jumpTo":
                        break;
                    case "openWindow":
                        break;
                    case "removePagesBeforeCurrent": {
                        Map innerMap = args.m;
                        Intrinsics.checkNotNullExpressionValue(innerMap, "params.innerMap");
                        callback.sendEvent(innerMap, "removePagesBeforeCurrent");
                        ResultSender.send(callback, null, 3);
                        return;
                    }
                    default: {
                        Map innerMap = args.m;
                        Intrinsics.checkNotNullExpressionValue(innerMap, "params.innerMap");
                        callback.sendEvent(innerMap, "popRoute");
                        ResultSender.send(callback, null, 3);
                        return;
                    }
                }
                // URLs are looked up in the order url, startPage, path. The first non-null value
                // wins even if it is empty, so an empty url blocks the fallback and ends in the
                // url empty error.
                String url = args.l("url");
                if (url == null) {
                    url = args.l("startPage");
                    if (url == null) {
                        url = args.l("path");
                    }
                }
                if (url != null && url.length() != 0) {
                    // The page learns the target through an openNewPage event; this method starts
                    // no activity itself.
                    callback.sendEvent(MapsKt.mapOf(new Pair("url", url)), "openNewPage");
                    ResultSender.send(callback, null, 3);
                    return;
                }
                callback.error("-1", "url empty", null);
                return;
            }
            case "dataStorage": {
                // A missing type becomes empty, which removeData, getData and addOrUpdateData all
                // reject.
                String type = args.l("type");
                if (type == null) {
                    type = "";
                }
                Activity activity = callback.holder.activity;
                WebDataStore webDataStore;
                // Double-checked lazy creation. The unlocked read skips locking once the store
                // exists, and the second read inside the lock stops two threads from each creating
                // one. Whichever activity arrives first builds the shared store; with no activity
                // the store stays null for this call.
                if (activity != null) {
                    Object lock = WebDataStore.lock;
                    webDataStore = WebDataStore.instance;
                    if (webDataStore == null) {
                        synchronized (lock) {
                            webDataStore = WebDataStore.instance;
                            if (webDataStore == null) {
                                webDataStore = new WebDataStore(activity);
                                WebDataStore.instance = webDataStore;
                            }
                        }
                    }
                } else {
                    webDataStore = null;
                }
                switch (method) {
                    case "removeData": {
                        if (webDataStore != null) {
                            String key = args.l("key");
                            // A blank type is invalid. With a non-blank key only that entry of the
                            // type's map is removed; otherwise the whole type is dropped. Removing
                            // an absent key or type still stores the cache and succeeds.
                            if (!StringsKt.isBlank(type)) {
                                LinkedHashMap cache = webDataStore.cache;
                                if (key != null && !StringsKt.isBlank(key)) {
                                    Map map = (Map) cache.get(type);
                                    if (map != null) {
                                        String removed = (String) map.remove(key);
                                    }
                                } else {
                                    cache.remove(type);
                                }
                                // After every change the whole cache is passed through a_2.h and
                                // stored under the values key, so the stored copy follows the
                                // in-memory one.
                                webDataStore.prefs.edit().putString("values", a_2.h(webDataStore.cache)).apply();
                                ResultSender.send(callback, null, 3);
                                return;
                            }
                        }
                        callback.error("-1", "params invalid", null);
                        return;
                    }
                    case "getData": {
                        String key = args.l("key");
                        if (key == null) {
                            key = "";
                        }
                        // Both type and key must be non-empty; for example, a type with no key is
                        // rejected before the store is read.
                        if (type.length() == 0 || key.length() == 0) {
                            callback.error("-1", "params invalid", null);
                            return;
                        }
                        // A missing entry is returned as an empty string under the requested key.
                        // data stays null only when there is no store because there is no
                        // activity, and it is passed to send as is.
                        e_2 data = null;
                        if (webDataStore != null) {
                            Map map = (Map) webDataStore.cache.get(type);
                            Object value = null;
                            if (map != null) {
                                value = (String) map.get(key);
                            }
                            if (value == null) {
                                value = "";
                            }
                            data = new e_2();
                            data.m(value, key);
                        }
                        ResultSender.send(callback, data, 1);
                        return;
                    }
                    case "addOrUpdateData": {
                        // Entries come from the nested data object. Absent data gives an empty
                        // map, which is rejected below.
                        e_2 data = args.k("data");
                        Map entries;
                        if (data != null) {
                            entries = data.m;
                        } else {
                            entries = null;
                        }
                        if (entries == null) {
                            entries = MapsKt.emptyMap();
                        }
                        if (webDataStore != null && !StringsKt.isBlank(type) && !entries.isEmpty()) {
                            LinkedHashMap cache = webDataStore.cache;
                            // The type's map is created on its first write.
                            Object stored = cache.get(type);
                            if (stored == null) {
                                stored = new LinkedHashMap<>();
                                cache.put(type, stored);
                            }
                            Map map = (Map) stored;
                            // Each value is stored as its toString, with null stored as an empty
                            // string, and existing keys are overwritten. For example, age 3 and x
                            // null store "3" and "".
                            for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                                String key = (String) entry.getKey();
                                Object value = entry.getValue();
                                String text;
                                if (value != null) {
                                    text = value.toString();
                                } else {
                                    text = null;
                                }
                                if (text == null) {
                                    text = "";
                                }
                                map.put(key, text);
                            }
                            webDataStore.prefs.edit().putString("values", a_2.h(webDataStore.cache)).apply();
                            ResultSender.send(callback, null, 3);
                            return;
                        }
                        callback.error("-1", "params invalid", null);
                        return;
                    }
                    // Unknown storage methods return without a reply.
                    default:
                        return;
                }
            }
            default:
                break;
        }
        // Namespaces not handled above go to WebBridgeInvoker under their own name, with the same
        // main-thread rule as business.
        WebBridgeInvoker invoker = new WebBridgeInvoker(namespace, method, args, callback);
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            invoker.invoke();
        } else {
            new Handler(Looper.getMainLooper()).post(new DeferredCall(invoker, 0));
        }
    }
}
