/*
 * Sends loads and lifecycle events to the web view of one WebViewManager and tears it down on
 * destroy. Every method returns quietly when the manager has no web view. The static startTime and
 * createdTime are shared by all controllers and keep only the latest load and construction, while
 * nextCallbackId numbers event messages across all controllers.
 */
package controller;

import titlebar.TitleBarRegistry;

import webbridge.BridgeHelper;
import webbridge.BridgeWebView;
import webbridge.EasyWebView;
import webbridge.WebViewManager;

import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

/**
 * Drives the web view of one WebViewManager: loads, lifecycle events to the page, destroy.
 */
public final class WebViewController {

    /**
     * When the last load was asked for; the first-title log measures from here.
     */
    public static long startTime;
    /**
     * When the last controller was made; the first-request log measures from here.
     */
    public static long createdTime;
    /**
     * Pre-incremented in dispatchEvent, so the first event sent gets id 1 and ids keep rising
     * across all controllers.
     */
    public static int nextCallbackId;

    public final WebViewManager manager;

    public WebViewController(WebViewManager manager) {
        this.manager = manager;
        // Overwrites the shared timestamp, so with two controllers only the newer one's creation
        // is measured from.
        createdTime = SystemClock.uptimeMillis();
    }

    public static void loadUrl(WebViewController controller, String url) {
        // Set before the null check, so a load asked for with no web view still resets the timer.
        startTime = SystemClock.uptimeMillis();
        EasyWebView webView = controller.manager.webView;
        if (webView == null) {
            return;
        }
        if (controller.manager.jsProxy != null) {
            controller.manager.jsProxy.loadUrl(url, null);
        } else {
            ((BridgeWebView) webView).loadPage(url, null);
        }
    }

    /**
     * "pause" and "resume" reach the WebView, then the page through its bridge script; a page
     * without the script ignores the event.
     */
    public static void dispatchEvent(WebViewController controller, String name) {
        EasyWebView easyWebView = controller.manager.webView;
        if (easyWebView == null) {
            return;
        }
        BridgeWebView webView = (BridgeWebView) easyWebView;
        // Only "pause" and "resume" touch the WebView itself; any other name reaches the page
        // alone.
        if ("pause".equals(name)) {
            webView.onPause();
        } else if ("resume".equals(name)) {
            webView.onResume();
        }
        String message = new BridgeHelper(name, ++nextCallbackId).toString();
        webView.runScript("window.MoyujiaoluoJSBridge && MoyujiaoluoJSBridge.handleMessageFromNative && "
                + "MoyujiaoluoJSBridge.handleMessageFromNative(" + message + ")", null);
    }

    public void destroy() {
        EasyWebView easyWebView = this.manager.webView;
        if (easyWebView == null) {
            return;
        }
        WebView webView = ((BridgeWebView) easyWebView).getWebView();
        // Removed from the title-bar registry first, so no TitleBar stays mapped to a destroyed
        // WebView.
        TitleBarRegistry.titleBars.remove(webView);
        ViewParent parent = webView.getParent();
        // Detached from its parent before destroy, because WebView.destroy expects a WebView that
        // is already out of the view hierarchy.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.stopLoading();
        webView.destroy();
    }
}
