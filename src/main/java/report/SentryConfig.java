/*
 * Web code calls the static reportBlocked or reportExternal rather than an implementation. Each
 * helper reads the process-wide AppContext.reporter and forwards the URL only when one is
 * installed.
 */
package report;

import config.AppContext;

/**
 * Receiver of the URLs that the web view hands to the system instead of loading them. The statics
 * forward to AppContext.reporter.
 */
public interface SentryConfig {

    /**
     * A URL the app does not open in place: appVsLimit above this version, browserOpen=1, or a
     * scheme other than http(s).
     */
    void onBlocked(String url);

    /**
     * A URL to open as a new web page: newPage=1 or openExternally.
     */
    void onExternal(String url);

    static void reportBlocked(String url) {
        // The reporter is read once into a local, so the null check and the call use the same
        // object. With no reporter, the URL is dropped.
        SentryConfig reporter = AppContext.reporter;
        if (reporter != null) {
            reporter.onBlocked(url);
        }
    }

    static void reportExternal(String url) {
        SentryConfig reporter = AppContext.reporter;
        if (reporter != null) {
            reporter.onExternal(url);
        }
    }
}
