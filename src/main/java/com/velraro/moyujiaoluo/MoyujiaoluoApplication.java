/*
 * Sets up privacy monitoring in attachBaseContext, which runs before onCreate, and then
 * initialises the view helpers in onCreate. It builds SentrySettings that are active only for
 * debuggable builds, installs them once in PrivacyOfficer, schedules a PrivacySentryTask after the
 * timeout and registers a FilePrinter that writes results to a per-process file under the app's
 * external files directory. The early returns mean nothing is scheduled or registered when the
 * build is not debuggable or when the setup has already run.
 */
package com.velraro.moyujiaoluo;

import kotlin.jvm.internal.Intrinsics;

import app.helper.ViewUtils;

import privacy.PrivacySentryTask;
import privacy.PrivacyOfficer;
import privacy.SentrySettings;

import printer.FilePrinter;

import process.FontProviderHelper;

import sentry.SentryConfig;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MoyujiaoluoApplication extends Application {
    @Override
    public final void attachBaseContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "base");
        super.attachBaseContext(context);
        // Debug status comes from the FLAG_DEBUGGABLE bit of the installed application info, so a
        // release build leaves both enabled and active false.
        boolean isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        SentrySettings settings = new SentrySettings();
        settings.tag = "privacy_moyujiaoluo";
        // 600000 ms is ten minutes; this value is both the delay before the stop task and the
        // value passed to the printer.
        settings.timeoutMillis = 600000L;
        settings.enabled = isDebug;
        settings.active = isDebug;
        settings.sentryConfig = new SentryConfig(13);
        // compareAndSet lets only the first caller through; any later call returns without
        // replacing the settings.
        if (!PrivacyOfficer.started.compareAndSet(false, true)) {
            return;
        }
        PrivacyOfficer.settings = settings;
        if (PrivacyOfficer.isEnabled() || PrivacyOfficer.isPrivacyHidden()) {
            Log.i("PrivacyOfficer", "call initInner");
        }
        PrivacyOfficer.application = this;
        SentrySettings current = PrivacyOfficer.settings;
        // Setup continues if either active or enabled is set; with both false, as in a release
        // build, it ends here.
        if (current == null || !current.active) {
            SentrySettings fallback = PrivacyOfficer.settings;
            if (fallback == null || !fallback.enabled) {
                return;
            }
        }
        // Stop watching after the configured delay
        SentrySettings watchSettings = PrivacyOfficer.settings;
        if (watchSettings != null && watchSettings.active) {
            SentrySettings delaySettings = PrivacyOfficer.settings;
            if (delaySettings != null) {
                long delay = delaySettings.timeoutMillis;
                String message = "delay stop watch " + delay;
                if (PrivacyOfficer.isEnabled() || PrivacyOfficer.isPrivacyHidden()) {
                    Log.i("PrivacyOfficer", message);
                }
                // The task is posted to the main looper, so it runs on the main thread once the
                // timeout has passed.
                new Handler(Looper.getMainLooper()).postDelayed(new PrivacySentryTask(), delay);
            }
        }
        SentrySettings printSettings = PrivacyOfficer.settings;
        if (printSettings == null) {
            return;
        }
        SentrySettings nameSettings = PrivacyOfficer.settings;
        String fileName = null;
        if (nameSettings != null) {
            boolean isMainProcess = false;
            Application application = PrivacyOfficer.getApplication();
            if (application == null) {
                if (PrivacyOfficer.isEnabled() || PrivacyOfficer.isPrivacyHidden()) {
                    Log.e("PrivacyOfficer", "======> isMainProcess context == null");
                }
            } else {
                // The process name is cached in a static field and is looked up only while that
                // field is empty.
                if (TextUtils.isEmpty(FontProviderHelper.processName)) {
                    FontProviderHelper.processName = FontProviderHelper.getProcessName(application);
                }
                // A process counts as main when its name equals the package name; for example
                // process "a.b" of package "a.b" is main, while "a.b:push" is not.
                isMainProcess = Intrinsics.areEqual(application.getPackageName(), FontProviderHelper.processName);
            }
            // The main process uses the tag alone and other processes add their process name in
            // front, so each process writes its own file, for example
            // "a.b:push_privacy_moyujiaoluo".
            if (isMainProcess) {
                fileName = nameSettings.tag;
            } else {
                String processName;
                if (PrivacyOfficer.getApplication() != null) {
                    Application currentApplication = PrivacyOfficer.getApplication();
                    processName = FontProviderHelper.getProcessName(currentApplication);
                } else {
                    processName = "";
                }
                fileName = processName + "_" + nameSettings.tag;
            }
        }
        // Fall back to a timestamped file name
        if (fileName == null) {
            long currentTimeMillis = System.currentTimeMillis();
            String time = new SimpleDateFormat("yy-MM-dd_HH-mm-ss.SSS", Locale.CHINA)
                    .format(Long.valueOf(currentTimeMillis));
            fileName = "privacy_result_".concat(time);
        }
        String message = "print fileName is " + fileName;
        if (PrivacyOfficer.isEnabled() || PrivacyOfficer.isPrivacyHidden()) {
            Log.i("PrivacyOfficer", message);
        }
        String separator;
        // The file path is the external files directory, then "privacy", then the file name with
        // an .xls extension.
        List printers = kotlin.collections.CollectionsKt.listOf(new FilePrinter(getExternalFilesDir(null)
                + (separator = File.separator) + "privacy" + separator + fileName + ".xls", new SentryConfig(4),
                nameSettings != null ? Long.valueOf(nameSettings.timeoutMillis) : null));
        // The detector list is created on first use, so the printer can be added to it.
        if (printSettings.detectors == null) {
            printSettings.detectors = new ArrayList<>();
        }
        ArrayList registered = printSettings.detectors;
        if (registered != null) {
            registered.addAll(printers);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        ViewUtils.initialize(this);
    }
}
