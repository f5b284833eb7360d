package flutter;

import static org.junit.Assert.assertEquals;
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

import channel.MethodCall;

import com.velraro.moyujiaoluo.MainActivity;

import d2.StandardMethodCodec;
import d2.u_2;

import host.DartExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
    static final String P = "com.velraro.moyujiaoluo/";
    static final String NOTIFY = "android.permission.POST_NOTIFICATIONS";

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
    Object send(String name, u_2 codec, Object message) {
        Object[] reply = {"no reply"};
        dart.dispatchFromDart(P + name, codec.encodeMessage(message), r -> reply[0] = codec.decodeMessage(r));
        return reply[0];
    }

    /** The method calls the host sent to Dart on P + name. */
    List<MethodCall> sent(String name) {
        List<MethodCall> calls = new ArrayList<>();
        for (DartExecutor.Sent s : dart.sentToDart) {
            if (s.channel.equals(P + name)) {
                calls.add(StandardMethodCodec.INSTANCE.decodeMethodCall(s.message));
            }
        }
        return calls;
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
        assertEquals(4107, shadowOf(a).getLastRequestedPermission().requestCode);
        a.onRequestPermissionsResult(4107, new String[]{NOTIFY}, new int[]{0});
        a.onRequestPermissionsResult(4107, new String[]{NOTIFY}, new int[0]);
        assertEquals(list(true), got);
        shadowOf(a.getApplication()).grantPermissions(NOTIFY);
        a.requestNotificationPermission(v -> got.add(v));
        assertEquals(list(true, true), got);
    }

    @Test
    public void actionHandlers() {
        u_2 c = MessageCodec.Companion.getQuadStringCodec();
        assertEquals(list(new QuadString("Moyujiaoluo", "com.velraro.moyujiaoluo", "", "0")), send("action/getHostInfo", c, null));
        assertEquals(list(true), send("action/canLaunchApp", c, list("com.velraro.moyujiaoluo")));
        assertEquals(list(false), send("action/canLaunchApp", c, list("no.such.app")));
        assertNull(send("action/canLaunchApp", c, "not a list"));
        assertEquals(list((Object) null), send("action/openSystemSettings", c, null));
        assertEquals("android.settings.SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
        assertEquals(list(true), send("action/openUrl", c, list("https://example.com/x")));
        assertEquals(Uri.parse("https://example.com/x"), shadowOf(a).getNextStartedActivity().getData());
        assertEquals(list(true), send("action/dial", c, list("123")));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:123", dial.getDataString());
        shadowOf(a.getApplication()).checkActivities(true);
        List<?> error = (List<?>) send("action/openUrl", c, list("nothing://opens"));
        assertEquals("ActivityNotFoundException", error.get(0));
        assertEquals(3, error.size());
    }

    @Test
    public void companionStateReadAndStored() {
        u_2 c = MessageCodec.Companion.getQuadStringAltCodec();
        assertEquals(list((Object) null), send("companion/getCompanionState", c, null));
        assertEquals(list((Object) null), send("companion/setCompanionState", c, list("{\"n\":1}")));
        assertEquals(list("{\"n\":1}"), send("companion/getCompanionState", c, null));
        assertEquals("{\"n\":1}", a.getSharedPreferences("companion_shared_state", 0).getString("companionStateJsonV1", null));
    }

    @Test
    public void permissionHandlers() {
        u_2 c = MessageCodec.Companion.getBoolTripleCodec();
        assertEquals(list(new BoolTriple(true, false, false)), send("permission/permissionStatus", c, list(0)));
        assertEquals(list(new BoolTriple(false, false, false)), send("permission/permissionStatus", c, list(4)));
        assertNull(send("permission/permissionStatus", c, list(5)));
        Object[] later = {"no reply"};
        dart.dispatchFromDart(P + "permission/requestPermission", c.encodeMessage(list(0)), r -> later[0] = c.decodeMessage(r));
        assertEquals("no reply", later[0]);
        a.onRequestPermissionsResult(4107, new String[]{NOTIFY}, new int[]{0});
        assertEquals(list(new BoolTriple(true, true, false)), later[0]);
        assertEquals(list(new BoolTriple(false, false, false)), send("permission/requestPermission", c, list(2)));
        assertEquals(list((Object) null), send("permission/openPermissionSettings", c, list(0)));
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.velraro.moyujiaoluo", settings.getDataString());
        QuadStringAlt alt = new QuadStringAlt("a", "b", "c", "d");
        u_2 altCodec = MessageCodec.Companion.getQuadStringAltCodec();
        assertEquals(list(alt), altCodec.decodeMessage(altCodec.encodeMessage(list(alt))));
    }

    @Test
    public void openPageAndWebBridgeAdapterGoToDart() {
        new DeferredTask(1, Collections.singletonMap("url", "https://example.com/p")).invoke();
        MethodCall open = sent("app").get(0);
        assertEquals("openNewPage", open.method);
        assertEquals("https://example.com/p", open.argument("url"));
    }
}
