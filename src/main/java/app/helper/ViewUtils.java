/*
 * initialize stores the Application in static fields, derives the debug flags from the manifest,
 * installs a reporter that opens blocked or external urls, loads the bridge permit rules from
 * assets and fills the web-view pool. The other methods keep no state: they check urls, find the
 * Activity behind a Context, parse colors and test Booleans. The reporter's callbacks rely on
 * context, so they work only after initialize has run.
 */
package app.helper;

import config.AppContext;
import config.DebugConfig;

import pool.WebViewPool;

import report.SentryConfig;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * App-wide static helpers and the start of the web library.
 */
public final class ViewUtils {

    /**
     * The settings file, shipped in the app's assets, that holds the permit rules of the JS bridge.
     */
    public static final String DOMAIN_RULES_FILE = "domain_rules.json";

    /**
     * Both hold the Application after initialize and are null before it.
     */
    public static Context context;
    public static Context appContext;
    /**
     * The main app channel to Flutter; MainActivity sets it when it creates the channel.
     */
    public static io.flutter.plugin.common.MethodChannel methodChannel;

    private ViewUtils() {
    }

    /**
     * Starts the web library: contexts, config, reporter, permit rules and the web-view pool.
     */
    public static void initialize(Application app) {
        context = app;
        appContext = app;
        AppContext.application = app;
        DebugConfig config = new DebugConfig();
        // The debuggable manifest flag sets both config.debug and config.enabled, so a build
        // without it gets both false.
        boolean debuggable = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        config.debug = debuggable;
        config.enabled = debuggable;
        AppContext.debugConfig = config;
        AppContext.reporter = new SentryConfig() {
            @Override
            public void onBlocked(String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // context is the Application, not an Activity, and starting an activity from it
                // without FLAG_ACTIVITY_NEW_TASK throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // When no installed app handles the url, the ActivityNotFoundException is caught
                // and only logged.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.w("ViewUtils", "no app opens " + url);
                }
            }

            @Override
            public void onExternal(String url) {
                CompatBase.openWebPage(context, url);
            }
        };
        try {
            // Any failure, a missing asset, a read error or invalid JSON, is logged and leaves
            // AppUtils.domainRules as it was.
            AppUtils.domainRules = JSON.parseObject(readAsset(app, DOMAIN_RULES_FILE));
        } catch (Exception e) {
            Log.w("ViewUtils", "permit rules not loaded", e);
        }
        // The pool is filled only when empty, so a second initialize neither adds WebViews nor
        // sets enabled again.
        if (WebViewPool.webViews.isEmpty()) {
            // Three WebViews are built up front on the calling thread.
            for (int i = 0; i < 3; i++) {
                WebViewPool.webViews.add(WebViewPool.create(app));
            }
            WebViewPool.enabled = true;
        }
    }

    /**
     * Reads the whole asset in 4096-byte chunks and decodes it as UTF-8; try-with-resources closes
     * the stream even when a read throws.
     */
    private static String readAsset(Context ctx, String name) throws IOException {
        try (InputStream in = ctx.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * True for an http or https URL with a host; "" and null are rejected.
     */
    public static boolean isAllowedUrl(String url) {
        if (url == null) {
            return false;
        }
        String trimmed = url.trim();
        if (trimmed.length() == 0) {
            return false;
        }
        Uri uri = Uri.parse(trimmed);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && host != null && host.length() != 0;
    }

    /**
     * Follows base contexts until it meets an Activity; it gives null for a null context, for one
     * that is not a ContextWrapper, and for a wrapper whose base is itself, which would otherwise
     * loop forever.
     */
    public static Activity getActivity(Context ctx) {
        while (ctx != null) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            if (!(ctx instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) ctx).getBaseContext();
            if (base == ctx) {
                return null;
            }
            ctx = base;
        }
        return null;
    }

    /**
     * A bad or null color string gives 0.
     */
    public static int parseColor(String color) {
        if (color == null) {
            return 0;
        }
        // Color.parseColor throws IllegalArgumentException on unknown input and the catch turns it
        // into 0, the same value as fully transparent black, so callers cannot tell the two apart.
        try {
            return Color.parseColor(color.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static boolean isTrue(Boolean value) {
        // Null and Boolean.FALSE both give false.
        return Boolean.TRUE.equals(value);
    }
}
