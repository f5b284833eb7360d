/*
 * Two static helpers: one turns an array into a kotlin set, the other loads a url into the WebView
 * inside a bridge page.
 */
package app.helper;

import kotlin.collections.SetsKt;

import webbridge.BridgeWebView;
import webbridge.EasyWebView;

import android.webkit.WebView;

import java.util.Set;

/**
 * Static helpers of the web library.
 */
public final class SetUtils {

    private SetUtils() {
    }

    /**
     * The elements in their given order (kotlin's setOf).
     */
    public static Set setOf(Object[] elements) {
        // Duplicates are dropped and the first occurrence keeps its place.
        return SetsKt.setOf(elements);
    }

    /**
     * Loads url in the page's WebView; a "javascript:" url runs its script.
     */
    public static void loadUrl(EasyWebView view, String url) {
        // A non-null view must be a BridgeWebView; a null view or a null inner WebView makes the
        // call do nothing.
        WebView webView = view == null ? null : ((BridgeWebView) view).getWebView();
        if (webView != null) {
            webView.loadUrl(url);
        }
    }
}
