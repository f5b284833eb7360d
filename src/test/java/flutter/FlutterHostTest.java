/*
 * Plays Dart against MainActivity's engine under Robolectric, and each test builds a fresh
 * activity. send covers message channels with a chosen codec. call covers method channels and
 * turns the reply envelope into a value or a marker string. sent reads back the method calls the
 * host sent to Dart, and create builds a web view through the platform views channel and returns
 * the view that appeared. Assertions then check decoded replies, calls sent to Dart, started
 * intents and web view state.
 */
package flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import app.plugin.BoolTriple;
import app.plugin.DeferredTask;
import app.plugin.MessageCodec;
import app.plugin.QuadString;
import app.plugin.QuadStringAlt;

import io.flutter.plugin.common.MethodCall;

import com.velraro.moyujiaoluo.MainActivity;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.common.StandardMethodCodec;

import io.flutter.embedding.engine.dart.DartExecutor;

import android.webkit.WebView;
import android.widget.FrameLayout;

import app.bridge.WebBridgeInvoker;

import com.ixbevia.lib.easyweb.jsinterface.DsbridgeJsInterfaces;


import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Plays the Dart side of MainActivity's engine: an encoded message in, the decoded reply out. */
@RunWith(RobolectricTestRunner.class)
public class FlutterHostTest {
    /**
     * Prefix of every app channel; the names passed to send, sent and create are relative to it.
     */
    static final String P = "com.velraro.moyujiaoluo/";
    static final String NOTIFY = "android.permission.POST_NOTIFICATIONS";

    /**
     * The controller is kept beside the activity so tests can deliver new intents through its
     * lifecycle.
     */
    ActivityController<MainActivity> controller;
    MainActivity a;
    DartExecutor dart;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        a = controller.get();
        dart = a.getFlutterEngine().getDartExecutor();
    }

    /** Sends a message from Dart on P + name and decodes the reply ("no reply" when none came). */
    Object send(String name, StandardMessageCodec codec, Object message) {
        // The reply starts as "no reply" so a handler that never answers can be told from one that
        // answers null. It is read right after dispatch, so a reply that comes later is not seen
        // here.
        Object[] reply = {"no reply"};
        dart.dispatchFromDart(P + name, codec.encodeMessage(message), r -> reply[0] = codec.decodeMessage(r));
        return reply[0];
    }

    /** The method calls the host sent to Dart on P + name. */
    List<MethodCall> sent(String name) {
        List<MethodCall> calls = new ArrayList<>();
        // sentToDart is never cleared in this class, so the list holds every call since setup, in
        // send order, and tests index it from the start.
        for (DartExecutor.Sent s : dart.sentToDart) {
            if (s.channel.equals(P + name)) {
                calls.add(StandardMethodCodec.INSTANCE.decodeMethodCall(s.message));
            }
        }
        return calls;
    }

    /** Calls a method from Dart on a channel: the success value, "error <code>" or "notImplemented". */
    Object call(String channel, String method, Object args) {
        Object[] out = {"no reply"};
        // Errors keep only their code and drop the message and details, so assertions compare
        // against "error <code>".
        dart.dispatchFromDart(channel, StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, args)),
                r -> StandardMethodCodec.INSTANCE.decodeEnvelope(r, new MethodChannel.Result() {
                    public void error(String code, String message, Object details) {
                        out[0] = "error " + code;
                    }

                    public void success(Object result) {
                        out[0] = result;
                    }

                    public void notImplemented() {
                        out[0] = "notImplemented";
                    }
                }));
        return out[0];
    }

    /** Creates a web view from Dart with one creation param; returns the reply and the WebView shown. */
    Object[] create(int id, String key, String value) {
        // The creation params travel as a byte array holding one StandardMessageCodec-encoded map.
        // Copying remaining() bytes takes only the encoded part of the buffer.
        ByteBuffer encoded = StandardMessageCodec.INSTANCE.encodeMessage(Collections.singletonMap(key, value));
        byte[] params = new byte[encoded.remaining()];
        encoded.get(params);
        Map<String, Object> args = new HashMap<>();
        args.put("id", id);
        args.put("viewType", P + "webview");
        args.put("params", params);
        Object reply = call("flutter/platform_views", "create", args);
        FrameLayout root = a.getFlutterEngine().getRootView();
        // The new platform view is taken as the last child of the engine's root view, so nothing
        // may be added there after it.
        return new Object[]{reply, root.getChildAt(root.getChildCount() - 1)};
    }

    static List<Object> list(Object... items) {
        return Arrays.asList(items);
    }

    @Test
    public void deepLinkReachesDart() {
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("moyujiaoluo://page/a")));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/")));
        controller.newIntent(new Intent("other"));
        List<MethodCall> calls = sent("app");
        assertEquals(1, calls.size());
        assertEquals("openDeepLink", calls.get(0).method);
        assertEquals("moyujiaoluo://page/a", calls.get(0).argument("url"));
    }

    @Test
    public void notificationPermissionAskedThenAnsweredOnce() {
        List<Object> got = new ArrayList<>();
        a.requestNotificationPermission(v -> got.add(v));
        // The activity asks with request code 4107. Results must come back with the same code to
        // reach the pending callback.
        assertEquals(4107, shadowOf(a).getLastRequestedPermission().requestCode);
        a.onRequestPermissionsResult(4107, new String[]{NOTIFY}, new int[]{0});
        // A second result for the same request, here with no grant values, must not call back
        // again, so the list stays at a single true.
        a.onRequestPermissionsResult(4107, new String[]{NOTIFY}, new int[0]);
        assertEquals(list(true), got);
        // Once the permission is granted, a new request answers true at once without asking, which
        // the second true shows.
        shadowOf(a.getApplication()).grantPermissions(NOTIFY);
        a.requestNotificationPermission(v -> got.add(v));
        assertEquals(list(true, true), got);
    }

    @Test
    public void actionHandlers() {
        StandardMessageCodec c = MessageCodec.Companion.getQuadStringCodec();
        // A success on these channels is a one-element list holding the value, which is why every
        // expectation is wrapped in list(...).
        assertEquals(list(new QuadString("摸鱼角落", "com.velraro.moyujiaoluo",
                version.VersionInfo.VERSION_NAME, String.valueOf(version.VersionInfo.VERSION_CODE))), send("action/getHostInfo", c, null));
        assertEquals(list(true), send("action/canLaunchApp", c, list("com.velraro.moyujiaoluo")));
        assertEquals(list(false), send("action/canLaunchApp", c, list("no.such.app")));
        // An argument that is not a list gets a null reply instead of a wrapped result.
        assertNull(send("action/canLaunchApp", c, "not a list"));
        // A handler with no return value replies list(null). Opening settings starts an activity
        // with the generic settings action.
        assertEquals(list((Object) null), send("action/openSystemSettings", c, null));
        assertEquals("android.settings.SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
        assertEquals(list(true), send("action/openUrl", c, list("https://example.com/x")));
        assertEquals(Uri.parse("https://example.com/x"), shadowOf(a).getNextStartedActivity().getData());
        assertEquals(list(true), send("action/dial", c, list("123")));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:123", dial.getDataString());
        // checkActivities(true) makes intents that no activity resolves fail to start, so the next
        // openUrl hits ActivityNotFoundException.
        shadowOf(a.getApplication()).checkActivities(true);
        // A failure comes back as a three-element list with the exception's simple class name
        // first, unlike a one-element success.
        List<?> error = (List<?>) send("action/openUrl", c, list("nothing://opens"));
        assertEquals("ActivityNotFoundException", error.get(0));
        assertEquals(3, error.size());
    }

    @Test
    public void companionStateReadAndStored() {
        // Companion state uses the alternate codec and is an opaque JSON string that the host
        // stores as given.
        StandardMessageCodec c = MessageCodec.Companion.getQuadStringAltCodec();
        // Before anything is stored, get answers list(null).
        assertEquals(list((Object) null), send("companion/getCompanionState", c, null));
        assertEquals(list((Object) null), send("companion/setCompanionState", c, list("{\"n\":1}")));
        assertEquals(list("{\"n\":1}"), send("companion/getCompanionState", c, null));
        // The string is written to the companion_shared_state preferences under
        // companionStateJsonV1, so it outlives the activity.
        assertEquals("{\"n\":1}", a.getSharedPreferences("companion_shared_state", 0).getString("companionStateJsonV1", null));
    }

    @Test
    public void permissionHandlers() {
        StandardMessageCodec c = MessageCodec.Companion.getBoolTripleCodec();
        // Permission kinds are passed as an index. Indexes 0 and 4 give these fixed triples, and 5
        // gets a null reply rather than a wrapped result.
        assertEquals(list(new BoolTriple(true, false, false)), send("permission/permissionStatus", c, list(0)));
        assertEquals(list(new BoolTriple(false, false, false)), send("permission/permissionStatus", c, list(4)));
        assertNull(send("permission/permissionStatus", c, list(5)));
        // Requesting index 0 gives no reply at dispatch time; the reply is held until the activity
        // receives its permission result.
        Object[] later = {"no reply"};
        dart.dispatchFromDart(P + "permission/requestPermission", c.encodeMessage(list(0)), r -> later[0] = c.decodeMessage(r));
        assertEquals("no reply", later[0]);
        // Delivering the result with request code 4107 releases the held reply, whose second field
        // is now true as well.
        a.onRequestPermissionsResult(4107, new String[]{NOTIFY}, new int[]{0});
        assertEquals(list(new BoolTriple(true, true, false)), later[0]);
        // Index 2 answers at once with an all-false triple instead of waiting for a result.
        assertEquals(list(new BoolTriple(false, false, false)), send("permission/requestPermission", c, list(2)));
        assertEquals(list((Object) null), send("permission/openPermissionSettings", c, list(0)));
        Intent settings = shadowOf(a).getNextStartedActivity();
        // Permission settings open the app-details screen for this package.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.velraro.moyujiaoluo", settings.getDataString());
        QuadStringAlt alt = new QuadStringAlt("a", "b", "c", "d");
        StandardMessageCodec altCodec = MessageCodec.Companion.getQuadStringAltCodec();
        // The round trip checks that the alternate codec writes and reads QuadStringAlt so that an
        // equal value comes back.
        assertEquals(list(alt), altCodec.decodeMessage(altCodec.encodeMessage(list(alt))));
    }

    @Test
    public void openPageAndWebBridgeAdapterGoToDart() {
        // Task 1 with a url map sends openNewPage on the app channel. It is the first call on that
        // channel in this test, so index 0 is that call.
        new DeferredTask(1, Collections.singletonMap("url", "https://example.com/p")).invoke();
        MethodCall open = sent("app").get(0);
        assertEquals("openNewPage", open.method);
        assertEquals("https://example.com/p", open.argument("url"));

        // The view is created with a url so that its page has the _dsbridge holder, which the
        // invoker answers through.
        Object[] view = create(7, "url", "https://example.com/");
        DsbridgeJsInterfaces holder = (DsbridgeJsInterfaces) shadowOf((WebView) view[1]).getJavascriptInterface("_dsbridge");
        // This Dart handler answers every app-channel call with code 0 and echoes the forwarded
        // method name as data, so the expected script shows which method reached Dart.
        dart.setDartHandler(P + "app", (m, r) -> {
            MethodCall c = StandardMethodCodec.INSTANCE.decodeMethodCall(m);
            Map<String, Object> answer = new HashMap<>();
            answer.put("code", 0);
            answer.put("data", Collections.singletonMap("echo", c.argument("method")));
            r.reply(StandardMethodCodec.INSTANCE.encodeSuccessEnvelope(answer));
        });
        // The invoker forwards namespace and method to Dart and hands the result to callback cb1
        // through the holder.
        new WebBridgeInvoker("analytics", "setTrackingEvent", new C0.e_2(), new jscallback.Callback(holder, "cb1")).invoke();
        // The callback script is posted to the main looper, so the looper must be idled before the
        // last evaluated script is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The reply JSON is passed to window["cb1"], and then that entry is deleted, all inside
        // try/catch so that a missing callback does not throw in the page.
        assertEquals("try{window[\"cb1\"]({\"code\":0,\"data\":{\"echo\":\"setTrackingEvent\"}});delete window[\"cb1\"];}catch(e){}",
                shadowOf((WebView) view[1]).getLastEvaluatedJavascript());
    }

    @Test
    public void webViewFromDart() {
        Object[] v = create(7, "htmlContent", "<p>hi</p>");
        // The create reply is the view id.
        assertEquals(7, v[0]);
        WebView w = (WebView) v[1];
        // htmlContent is loaded as data against this base URL rather than fetched.
        assertEquals("https://webview.example/", shadowOf(w).getLastLoadDataWithBaseURL().baseUrl);
        // Each WebView callback here becomes one method call on the view's channel. Page start
        // gives showLoading, progress 50 gives 0.5, the title gives setTitle and the SSL error
        // gives showErrorPager.
        shadowOf(w).getWebViewClient().onPageStarted(w, "https://webview.example/", null);
        shadowOf(w).getWebChromeClient().onProgressChanged(w, 50);
        shadowOf(w).getWebChromeClient().onReceivedTitle(w, "T");
        shadowOf(w).getWebViewClient().onReceivedSslError(w, null, null);
        ((DsbridgeJsInterfaces) shadowOf(w).getJavascriptInterface("_dsbridge")).bridgeHandler.invoke(true, "needInterceptBack");
        List<String> methods = new ArrayList<>();
        for (MethodCall c : sent("webview/7")) {
            methods.add(c.method + " " + c.arguments);
        }
        assertEquals(list("showLoading null", "setProgress {progress=0.5}", "setTitle {title=T}", "showErrorPager null",
                "needInterceptBack true"), methods);
        // The per-view channel does not implement reload.
        assertEquals("notImplemented", call(P + "webview/7", "reload", null));

        // An empty url still creates the view, and its first event is showErrorPager.
        assertEquals(8, create(8, "url", "")[0]);
        assertEquals("showErrorPager", sent("webview/8").get(0).method);
        WebView asset = (WebView) create(9, "assetPath", "a.html")[1];
        // assetPath resolves under flutter_assets in the APK's asset folder.
        assertEquals("file:///android_asset/flutter_assets/a.html", shadowOf(asset).getLastLoadedUrl());
        WebView page = (WebView) create(10, "url", "https://example.com/")[1];
        assertEquals("https://example.com/", shadowOf(page).getLastLoadedUrl());

        // Dispose replies null and removes only view 7's channel handler; view 8 keeps its own.
        assertNull(call("flutter/platform_views", "dispose", Collections.singletonMap("id", 7)));
        assertFalse(dart.hasPlatformHandler(P + "webview/7"));
        assertTrue(dart.hasPlatformHandler(P + "webview/8"));
    }
}
