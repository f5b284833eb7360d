/*
 * Builds and places the bar in one constructor pass: it picks the bar, moves the web view into it,
 * then inserts the bar into the container. The bar ends up in titleBar even when there is no web
 * view or no container.
 */
package titlebar;

import app.helper.WebViewOptions;

import webbridge.BridgeWebView;
import webbridge.EasyWebView;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

/**
 * Builds the title bar around a web view: puts the web view into the options' title bar (or a new
 * TitleBarView) and adds the bar to the container at the child index layoutFlags.
 */
public final class TitleBarBuilder {

    public final TitleBarView titleBar;

    public TitleBarBuilder(WebViewOptions options) {
        TitleBarView bar = options.chromeClient != null ? options.chromeClient : new TitleBarView(options.activity);
        EasyWebView webView = options.webView;
        if (webView != null) {
            WebView view = ((BridgeWebView) webView).getWebView();
            // Android refuses to add a view that already has a parent, so the web view is detached
            // from its old one first.
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            bar.setContent(view);
            bar.attachWebView(webView);
        }
        ViewGroup container = options.container;
        if (container != null) {
            // The index is clamped into the valid insertion range. For example, with 3 children,
            // layoutFlags 7 gives 3 (append) and -2 gives 0.
            int index = Math.max(0, Math.min(options.layoutFlags, container.getChildCount()));
            if (options.layoutParams != null) {
                container.addView(bar, index, options.layoutParams);
            } else {
                container.addView(bar, index);
            }
        }
        this.titleBar = bar;
    }
}
