/*
 * Hosts the Flutter UI and links it to Android. configureFlutterEngine creates the app method
 * channel and registers the web view factory and the host message handlers, and onCreate records
 * any deep link that launched the activity. Later VIEW intents are sent to Flutter over the
 * channel as openDeepLink calls. A notification permission request keeps its callback in a field
 * until onRequestPermissionsResult answers for the same request code.
 */
package com.velraro.moyujiaoluo;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;

import kotlin.jvm.functions.Function1;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class MainActivity extends FlutterActivity {
    public static final int NO_FLAGS = 0;

    public MethodChannel channel;

    public String deepLinkUrl;
    public Function1<Object, Object> pendingPermissionCallback;

    /**
     * Accepts only VIEW intents whose data string, trimmed of surrounding whitespace, starts with
     * the app's custom scheme prefix, and returns that trimmed string; an https address, a missing
     * data string or a null intent gives null.
     */
    public static String parseDeepLink(Intent intent) {
        if (!Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.VIEW")) {
            return null;
        }
        String dataString = intent != null ? intent.getDataString() : null;
        if (dataString == null) {
            return null;
        }
        String trim = StringsKt.trim(dataString).toString();
        if (trim == null || !trim.startsWith("moyujiaoluo://")) {
            return null;
        }
        return trim;
    }

    public final void requestNotificationPermission(Function1<Object, Object> callback) {
        // Below API 33 notifications need no runtime permission, so the callback gets true at
        // once; it also gets true when the permission is already granted (0 is
        // PERMISSION_GRANTED).
        if (Build.VERSION.SDK_INT < 33) {
            callback.invoke(Boolean.TRUE);
        } else if (checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0) {
            callback.invoke(Boolean.TRUE);
        } else {
            // Only one callback is held, so a second request made before the answer replaces the
            // first.
            this.pendingPermissionCallback = callback;
            this.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 4107);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.deepLinkUrl = parseDeepLink(getIntent());
    }

    /**
     * The start of the host side: the app channel (deep links, pages, the web bridge), the web
     * view factory and the message handlers. super.onCreate runs it.
     */
    @Override
    public void configureFlutterEngine(FlutterEngine engine) {
        super.configureFlutterEngine(engine);
        BinaryMessenger messenger = engine.getDartExecutor();
        MethodChannel appChannel = new MethodChannel(messenger, "com.velraro.moyujiaoluo/app");
        this.channel = appChannel;
        // Also stores the channel in a static field, where other helpers can reach it.
        app.helper.ViewUtils.methodChannel = appChannel;
        engine.getPlatformViewRegistry().registerViewFactory("com.velraro.moyujiaoluo/webview",
                new app.bridge.WebViewRegistrar(this, new app.bridge.PlatformViewMessenger(0, messenger)));
        app.plugin.HostApis.setUp(messenger, this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        setIntent(intent);
        String extractDeepLinkUrl = parseDeepLink(intent);
        if (extractDeepLinkUrl != null) {
            // The channel is null until the engine is configured, and then the link is not
            // forwarded; setIntent above still keeps the intent available through getIntent.
            MethodChannel methodChannel = this.channel;
            if (methodChannel != null) {
                methodChannel.invokeMethod("openDeepLink", MapsKt.mapOf(new Pair("url", extractDeepLinkUrl)), null);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(i, permissions, grantResults);
        if (i == 4107) {
            // An empty result array counts as denied; otherwise the first permission's result
            // alone decides.
            Integer first = grantResults.length == 0 ? null : grantResults[0];
            boolean z = first != null && first == 0;
            Function1<Object, Object> pendingCallback = this.pendingPermissionCallback;
            if (pendingCallback != null) {
                pendingCallback.invoke(z);
            }
            // Cleared after the answer, so the callback runs at most once per request.
            this.pendingPermissionCallback = null;
        }
    }
}
