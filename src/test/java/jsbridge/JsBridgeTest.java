/*
 * Sends page calls into the _dsbridge interface of a web view that MainActivity creates as a
 * Flutter platform view. It checks the callback JSON, the events sent to Flutter on the view's
 * channel and the intents started. Setup creates view 7 from index.html, turns debug off, drops
 * the cached WebDataStore and finishes the page load, then drains the events this produced. call
 * sends one method with a callback stub and reads the script the bridge evaluated, and events
 * reads and clears what went to Dart.
 */
package jsbridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import app.bridge.UrlLauncher;
import app.bridge.WebDataStore;
import app.helper.AppUtils;
import io.flutter.plugin.common.MethodCall;
import com.ixbevia.lib.easyweb.jsinterface.DsbridgeJsInterfaces;
import com.velraro.moyujiaoluo.MainActivity;
import config.AppContext;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.common.StandardMethodCodec;
import java.nio.ByteBuffer;
import java.util.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import webbridge.BridgeWebView;

/** The page's _dsbridge.call on a Flutter platform view of MainActivity, to its reply or event. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    /**
     * OK is the success reply without data; data() and err() build the success-with-data and
     * failure shapes.
     */
    static final String PKG = "com.velraro.moyujiaoluo", OK = "{\"code\":0,\"data\":null}";
    static final StandardMethodCodec CODEC = StandardMethodCodec.INSTANCE;
    MainActivity a;
    DartExecutor dart;
    BridgeWebView web;
    DsbridgeJsInterfaces js;

    @Before
    public void start() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = a.getFlutterEngine().getDartExecutor();
        ByteBuffer p = StandardMessageCodec.INSTANCE.encodeMessage(Collections.singletonMap("assetPath", "index.html"));
        Map<String, Object> create = new HashMap<>();
        create.put("id", 7);
        create.put("viewType", PKG + "/webview");
        // Only the first limit() bytes of the backing array hold the encoded map; the rest is
        // spare capacity.
        create.put("params", Arrays.copyOf(p.array(), p.limit()));
        // No reply callback is needed because the view is taken from the root view afterwards.
        dart.dispatchFromDart("flutter/platform_views", CODEC.encodeMethodCall(new MethodCall("create", create)), null);
        // In a fresh activity view 7 is the root view's only child, hence index 0.
        web = (BridgeWebView) a.getFlutterEngine().getRootView().getChildAt(0);
        js = (DsbridgeJsInterfaces) shadowOf(web).getJavascriptInterface("_dsbridge");
        AppContext.debugConfig.debug = false; // the shipped rules decide
        // Dropping the cached store makes each test read stored data from preferences afresh.
        WebDataStore.instance = null;
        web.chromeClient.onProgressChanged(web, 100); // the page's URL reaches the permit check
        // Drains the events from creating and loading the page so that each test sees only its
        // own.
        events();
    }

    /** One page call; the JSON the page's callback got, or null when none came. */
    String call(String method, String data) {
        // Overwrites the last evaluated script so reply() can tell whether this call produced a
        // callback; otherwise the previous call's reply would be read again.
        web.evaluateJavascript("-", null);
        // js.call itself returns code -1 for these calls because every method answers later
        // through the cb stub, not as its return value.
        assertEquals("{\"code\":-1}", js.call(method, "{\"data\":" + data + ",\"_dscbstub\":\"cb\"}"));
        return reply();
    }

    String reply() {
        // Callbacks are posted to the main looper, so it is idled before the last script is read.
        shadowOf(Looper.getMainLooper()).idle();
        String s = shadowOf(web).getLastEvaluatedJavascript();
        String head = "try{window[\"cb\"](";
        // When the last script is not a cb callback, such as the "-" placeholder, no reply came
        // and null is returned.
        if (!s.startsWith(head)) return null;
        assertTrue(s.endsWith(");delete window[\"cb\"];}catch(e){}"));
        // Example: for try{window["cb"]({"code":0,"data":null});delete window["cb"];}catch(e){}
        // this returns {"code":0,"data":null}.
        return s.substring(head.length(), s.indexOf(");delete"));
    }

    /** Events sent to Flutter on the view's channel since the last look. */
    List<String> events() {
        List<String> out = new ArrayList<>();
        for (DartExecutor.Sent s : dart.sentToDart) {
            if (s.channel.equals(PKG + "/webview/7")) {
                MethodCall c = CODEC.decodeMethodCall(s.message);
                out.add(c.method + " " + c.arguments);
            }
        }
        // Clearing makes each call return only what was sent since the previous one.
        dart.sentToDart.clear();
        return out;
    }

    static String data(String json) { return "{\"code\":0,\"data\":" + json + "}"; }
    static String err(String msg) { return "{\"code\":-1,\"msg\":\"" + msg + "\",\"data\":null}"; }
    Intent next() { return shadowOf(a).getNextStartedActivity(); }

    @Test
    public void common() {
        assertEquals(OK, call("common.triggerEvent", "{\"name\":\"ev\"}"));
        assertEquals(OK, call("common.closeNativeDialog", "{\"k\":\"v\"}"));
        assertEquals(OK, call("common.showLoading", "{}"));
        assertEquals(OK, call("common.updateUserInfo", "{\"id\":2}"));
        // needInterceptBack sends no callback reply. The string "true" turns interception on,
        // adding a handler keyed by the page URL, and 0 turns it off and removes that handler.
        assertNull(call("common.needInterceptBack", "{\"needIntercept\":\"true\"}"));
        assertTrue(UrlLauncher.handlers.containsKey(web.getWebUrl()));
        assertNull(call("common.needInterceptBack", "{\"needIntercept\":0}"));
        assertFalse(UrlLauncher.handlers.containsKey(web.getWebUrl()));
        assertEquals(Arrays.asList("ev {name=ev}", "closeNativeDialog {k=v}", "showLoading {}", "updateUserInfo {id=2}",
                "needInterceptBack true", "needInterceptBack false"), events());
        assertEquals(OK, call("common.requestReview", "{}"));
        // requestReview opens the store listing for the package through a market URI.
        assertEquals("market://details?id=" + PKG, next().getDataString());
        shadowOf(a.getApplication()).checkActivities(true);
        // Once unresolvable intents fail, the same call answers "open failed".
        assertEquals(err("open failed"), call("common.requestReview", "{}"));
    }

    @Test
    public void device() {
        assertEquals(data("{\"platform\":\"android\",\"brand\":\"" + Build.BRAND + "\",\"model\":\"" + Build.MODEL
                + "\",\"systemVersion\":\"" + Build.VERSION.RELEASE + "\"}"), call("device.getDeviceInfo", "{}"));
        // versionName 1.0.0 and version 1 are the build values the test expects, and oaid is sent
        // as an empty string.
        assertEquals(data("{\"appName\":\"摸鱼角落\",\"packageName\":\"" + PKG + "\",\"versionName\":\"1.0.0\",\"version\":1,\"oaid\":\"\"}"),
                call("device.getAppInfo", "{}"));
        // Each requested package maps to whether it is installed.
        assertEquals(data("{\"appNamesIsInstall\":{\"" + PKG + "\":true,\"no.such\":false}}"),
                call("device.phoneIsExistApp", "{\"apps\":[\"" + PKG + "\",\"no.such\"]}"));
    }

    @Test
    public void app() {
        assertEquals(data("{\"versionName\":\"1.0.0\"}"), call("app.web_getAppVersionName", "{}"));
        assertEquals(data("{\"version\":1}"), call("app.web_getAppVersion", "{}"));
        assertEquals(OK, call("app.browserOpen", "{\"url\":\"https://example.com/x\"}"));
        assertEquals("https://example.com/x", next().getDataString());
        // An empty clipboard on get and a missing text on set give the same empty-clipboard error.
        assertEquals(err("剪切板内容为空"), call("app.getNativeClipboardText", "{}"));
        assertEquals(err("剪切板内容为空"), call("app.setNativeClipboardText", "{}"));
        assertEquals(OK, call("app.setNativeClipboardText", "{\"text\":\"hi\"}"));
        assertEquals("hi", ((ClipboardManager) a.getSystemService("clipboard")).getPrimaryClip().getItemAt(0).getText());
        assertEquals(data("{\"text\":\"hi\"}"), call("app.getNativeClipboardText", "{}"));
        assertEquals(OK, call("app.setTitle", "{\"title\":\"T\",\"color\":\"#fff\"}"));
        assertEquals(OK, call("app.set_navbarBackGroundColor", "{\"color\":\"#000\",\"textColor\":\"#111\"}"));
        // A title call with a color sends setTitle, then setTitleTextColor. The navbar call sends
        // the background color, then the text color.
        assertEquals(Arrays.asList("setTitle {title=T}", "setTitleTextColor {color=#fff}",
                "setTitleBarBackgroundColor {color=#000}", "setTitleTextColor {color=#111}"), events());
        assertEquals(OK, call("app.web_openSystemSetting", "{}"));
        assertEquals("android.settings.SETTINGS", next().getAction());
        // startApp and checkApp accept the package under either appName or andAppName.
        assertEquals(OK, call("app.startApp", "{\"appName\":\"" + PKG + "\"}"));
        assertEquals(PKG, next().getPackage());
        assertEquals(err("app not installed"), call("app.startApp", "{\"andAppName\":\"no.such\"}"));
        assertEquals(data("{\"installed\":true}"), call("app.checkApp", "{\"andAppName\":\"" + PKG + "\"}"));
        assertEquals(data("{\"installed\":false}"), call("app.checkApp", "{\"appName\":\"no.such\"}"));
    }

    @Test
    public void permission() {
        assertEquals(OK, call("permission.settings", "{}"));
        assertEquals("package:" + PKG, next().getDataString());
        // A single permission key is refused as unsupported; only the permissions list is read.
        assertEquals(err("unsupported permission"), call("permission.native_hasPermissions", "{\"permission\":\"camera\"}"));
        assertEquals(data("{\"notification\":false}"), call("permission.native_hasPermissions", "{\"permissions\":[\"notification\"]}"));
        // The request sends nothing until the activity gets its permission result with request
        // code 4107, which releases the reply read next.
        assertNull(call("permission.native_requestPermissions", "{\"permission\":\"notification\"}"));
        a.onRequestPermissionsResult(4107, new String[]{"android.permission.POST_NOTIFICATIONS"}, new int[]{0});
        assertEquals(data("{\"notification\":true}"), reply());
    }

    @Test
    public void businessCallPhone() {
        assertEquals(OK, call("business.callPhone", "{\"phoneNumber\":\"123\"}"));
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:123", dial.getDataString());
        // A number of only spaces counts as empty and gives "phone empty".
        assertEquals(err("phone empty"), call("business.callPhone", "{\"phone\":\" \"}"));
    }

    @Test
    public void dsbAndJump() {
        // The method name to look up sits under data.data.name. Registered methods report true and
        // unknown ones false.
        assertEquals(data("{\"value\":true}"), call("_dsb.hasNativeMethod", "{\"data\":{\"name\":\"app.setTitle\"}}"));
        assertEquals(data("{\"value\":false}"), call("_dsb.hasNativeMethod", "{\"data\":{\"name\":\"app.nope\"}}"));
        // Each of these navigation calls replies OK and sends one event, listed in order below.
        // jumpTo without a url fails and sends nothing.
        assertEquals(OK, call("_dsb.closePage", "{}"));
        assertEquals(OK, call("jump.openWindow", "{\"url\":\"https://example.com/n\"}"));
        assertEquals(OK, call("jump.web_openNewWindow", "{\"path\":\"p\"}"));
        assertEquals(err("url empty"), call("jump.jumpTo", "{}"));
        assertEquals(OK, call("jump.removePagesBeforeCurrent", "{\"n\":1}"));
        // popToRoot is sent as popRoute carrying the call's arguments, while closePage sent
        // popRoute with an empty map.
        assertEquals(OK, call("jump.popToRoot", "{\"n\":2}"));
        assertEquals(Arrays.asList("popRoute {}", "openNewPage {url=https://example.com/n}", "openNewPage {url=p}",
                "removePagesBeforeCurrent {n=1}", "popRoute {n=2}"), events());
    }

    @Test
    public void dataStorageKeptAcrossRestart() {
        assertEquals(OK, call("dataStorage.addOrUpdateData", "{\"type\":\"t\",\"data\":{\"k\":\"v\",\"n\":2}}"));
        // Stored data is one JSON object keyed by type, then by key. Values are kept as strings,
        // so 2 becomes "2".
        assertEquals("{\"t\":{\"k\":\"v\",\"n\":\"2\"}}",
                a.getSharedPreferences("moyujiaoluo_web_data", 0).getString("values", null));
        // Dropping the instance forces the next read to load from preferences, showing that the
        // data outlived it.
        WebDataStore.instance = null;
        assertEquals(data("{\"n\":\"2\"}"), call("dataStorage.getData", "{\"type\":\"t\",\"key\":\"n\"}"));
        assertEquals(OK, call("dataStorage.removeData", "{\"type\":\"t\",\"key\":\"k\"}"));
        // A missing key reads as an empty string rather than an error.
        assertEquals(data("{\"k\":\"\"}"), call("dataStorage.getData", "{\"type\":\"t\",\"key\":\"k\"}"));
        // removeData without a key drops the whole type, leaving an empty object.
        assertEquals(OK, call("dataStorage.removeData", "{\"type\":\"t\"}"));
        assertEquals("{}", a.getSharedPreferences("moyujiaoluo_web_data", 0).getString("values", null));
        // getData needs a key, addOrUpdateData needs data, and removeData needs a type.
        assertEquals(err("params invalid"), call("dataStorage.getData", "{\"type\":\"t\"}"));
        assertEquals(err("params invalid"), call("dataStorage.addOrUpdateData", "{\"type\":\"t\"}"));
        assertEquals(err("params invalid"), call("dataStorage.removeData", "{}"));
    }

    @Test
    public void flutterAnswersErrsOrIsAbsent() {
        List<MethodCall> got = new ArrayList<>();
        // Methods the host does not handle itself go to Dart as invokeWebBridgeAdapter with
        // namespace and params. This handler answers login with an error envelope, nativePay with
        // code 0 and data, and all else with code 3.
        dart.setDartHandler(PKG + "/app", (message, r) -> {
            MethodCall c = CODEC.decodeMethodCall(message);
            got.add(c);
            String m = c.argument("method");
            if (m.equals("login")) {
                r.reply(CODEC.encodeErrorEnvelope("E", "denied", null));
            } else {
                r.reply(CODEC.encodeSuccessEnvelope(m.equals("nativePay")
                        ? Map.of("code", 0, "data", Map.of("paid", true)) : Map.of("code", 3)));
            }
        });
        assertEquals(data("{\"paid\":true}"), call("pay.nativePay", "{\"id\":1}"));
        assertEquals("invokeWebBridgeAdapter", got.get(0).method);
        assertEquals("pay", got.get(0).argument("namespace"));
        assertEquals(Map.of("id", 1), got.get(0).argument("params"));
        // A non-zero code from Dart becomes the "unconfigured" error, and an error envelope
        // becomes its message.
        assertEquals(err("unconfigured"), call("business.purchasedMemberSuccess", "{}"));
        assertEquals(err("denied"), call("userState.login", "{}"));
        dart.setDartHandler(PKG + "/app", null);
        // With no Dart handler on the app channel, the call fails with "flutter bridge
        // unavailable".
        assertEquals(err("flutter bridge unavailable"), call("analytics.setTrackingEvent", "{}"));
    }

    @Test
    public void pagesTheRulesDoNotAllowGetNoReply() {
        web.loadUrl("https://other.example/p");
        // Reaching progress 100 hands the new URL to the permit check, and calls from
        // other.example then get no reply at all.
        web.chromeClient.onProgressChanged(web, 100);
        assertNull(call("app.web_getAppVersion", "{}"));
        // The new rules allow only app.web_getAppVersion on other.example, so checkApp still gets
        // no reply.
        AppUtils.domainRules = C0.a_2.e("{\"other.example\":{\"app\":[\"web_getAppVersion\"]}}");
        assertEquals(data("{\"version\":1}"), call("app.web_getAppVersion", "{}"));
        assertNull(call("app.checkApp", "{}"));
    }
}
