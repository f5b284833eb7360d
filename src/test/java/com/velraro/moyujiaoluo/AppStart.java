/*
 * Boots the app under Robolectric and reports what started. It prints the application class and
 * the privacy officer's flag, then builds and sets up MainActivity. It then prints, for each
 * expected channel, whether the engine's Dart executor has a handler for it, and makes one real
 * getHostInfo call. Its only assertion is the last line, so a missing handler is printed but never
 * fails the test.
 */
package com.velraro.moyujiaoluo;

import static org.junit.Assert.assertSame;

import app.helper.ViewUtils;
import io.flutter.embedding.engine.dart.DartExecutor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import privacy.PrivacyOfficer;

/**
 * The app's start as its host makes it, here under Robolectric: the application from the manifest,
 * then MainActivity with its host start (the Flutter stand-in plays the engine). Prints what started.
 * Run alone with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName()
                + ", privacy officer started: " + PrivacyOfficer.started.get());
        // setup() takes the activity through create, start and resume, so handlers registered in
        // those callbacks exist before the checks below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartExecutor dart = activity.getFlutterEngine().getDartExecutor();
        String prefix = "com.velraro.moyujiaoluo/";
        String[] channels = {"flutter/platform_views", prefix + "action/getHostInfo", prefix + "action/canLaunchApp",
                prefix + "action/openSystemSettings", prefix + "action/openUrl", prefix + "action/dial",
                prefix + "companion/getCompanionState", prefix + "companion/setCompanionState",
                prefix + "permission/permissionStatus", prefix + "permission/requestPermission",
                prefix + "permission/openPermissionSettings"};
        System.out.println("MainActivity started; app channel " + prefix + "app");
        for (String channel : channels) {
            System.out.println("  " + channel + (dart.hasPlatformHandler(channel) ? ": handler ready" : ": missing"));
        }
        io.flutter.plugin.common.StandardMessageCodec codec = app.plugin.MessageCodec.Companion.getQuadStringCodec();
        // A one-slot array lets the lambda store the reply. The print right after it relies on
        // dispatchFromDart answering synchronously.
        Object[] reply = new Object[1];
        dart.dispatchFromDart(prefix + "action/getHostInfo", null, r -> reply[0] = codec.decodeMessage(r));
        System.out.println("getHostInfo from Dart -> " + reply[0]);
        // The activity's channel and the one ViewUtils holds must be the same object, so helpers
        // that reach Dart through ViewUtils talk to this activity's engine.
        assertSame(activity.channel, ViewUtils.methodChannel);
    }
}
