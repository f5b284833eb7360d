/*
 * Fans one intercepted call out to every LogWriter in PrivacyOfficer.settings.detectors. It first
 * fills defaulted arguments from a bit mask and tags answers that came from the cache.
 */
package eventlog;

import app.privacy.LogWriter;

import privacy.PrivacyOfficer;
import privacy.SentrySettings;

import java.util.ArrayList;

/** Hands one privacy-sensitive call to every printer registered in the settings. */
public final class EventLogger {

    private EventLogger() {}

    /**
     * defaults is a bit mask of omitted arguments: 4 means args is "", 8 means fromCache is false.
     * A call answered from the cache is marked "(cache)".
     */
    public static void logEvent(String methodName, String methodAlias, String args, boolean fromCache, int defaults) {
        // Example: defaults 12 sets both bits, so args becomes "" and fromCache becomes false,
        // whatever was passed.
        if ((defaults & 4) != 0) args = "";
        if ((defaults & 8) != 0) fromCache = false;
        SentrySettings settings = PrivacyOfficer.settings;
        if (settings == null || settings.detectors == null) return;
        String params = fromCache ? "(cache) " + args : args;
        // Loops over a copy, so printers added or removed during a log call do not disturb the
        // loop; entries that are not LogWriter are skipped.
        for (Object writer : new ArrayList(settings.detectors)) {
            if (writer instanceof LogWriter) {
                ((LogWriter) writer).log(methodName, methodAlias, params);
            }
        }
    }
}
