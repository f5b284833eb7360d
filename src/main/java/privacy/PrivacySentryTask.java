/*
 * Stops the privacy sentry unless stopped is already set. It counts the PrivacyEntry items among
 * the current detectors, then launches one PrivacyEntryCleanup per entry on the IO dispatcher,
 * with all cleanups sharing that counter. Log lines appear only when the sentry is enabled or
 * privacy data is hidden.
 */
package privacy;

import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import android.util.Log;

import app.privacy.PrivacyEntry;

import java.util.ArrayList;

/**
 * 停止隐私哨兵监测 —— 在 IO 线程上为每个 PrivacyEntry 启动收尾协程
 */
public final class PrivacySentryTask implements Runnable {
    @Override
    public void run() {
        if (PrivacyOfficer.stopped.get()) return;

        if (PrivacyOfficer.isEnabled() || PrivacyOfficer.isPrivacyHidden()) {
            Log.i("PrivacyOfficer", "call stopWatch");
        }

        // The count is set before any cleanup is launched, so a cleanup cannot see zero before the
        // others have decremented.
        Ref.IntRef remaining = new Ref.IntRef();
        SentrySettings state = PrivacyOfficer.settings;

        ArrayList entries = null;
        if (state != null && state.detectors != null) {
            ArrayList filtered = new ArrayList();
            for (Object d : state.detectors) {
                if (d instanceof PrivacyEntry) filtered.add(d);
            }
            entries = filtered;
        }
        remaining.element = (entries != null) ? entries.size() : 0;

        SentrySettings currentState = PrivacyOfficer.settings;
        // With no settings or no detector list, nothing is launched, and this run does not set
        // stopped.
        if (currentState == null || currentState.detectors == null) return;

        ArrayList privacyEntries = new ArrayList();
        for (Object d : currentState.detectors) {
            if (d instanceof PrivacyEntry) privacyEntries.add(d);
        }

        for (Object obj : privacyEntries) {
            PrivacyEntry entry = (PrivacyEntry) obj;
            BuildersKt.launch(
                    GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    new PrivacyEntryCleanup(entry, remaining, null)
            );

            SentrySettings s = PrivacyOfficer.settings;
            if (s != null && s.sentryConfig != null) {
                // The path is logged only when a sentry config is present.
                String msg = "PrivacySentry result file: ".concat(entry.filePath);
                if (PrivacyOfficer.isEnabled() || PrivacyOfficer.isPrivacyHidden()) {
                    Log.i("PrivacyOfficer", msg);
                }
            }
        }
    }
}
