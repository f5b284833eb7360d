/*
 * A holder of public fields with a no-argument constructor; callers fill the fields before passing
 * it on, and nothing here checks or defaults them.
 */
package app.helper;

import app.bridge.ActivityWebView;

import webbridge.EasyWebView;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * What the title-bar builder (TitleBarBuilder) needs: where the bar goes and which web view it holds.
 */
public final class WebViewOptions {

    public Activity activity;
    public EasyWebView webView;
    public FrameLayout container;
    public ViewGroup.LayoutParams layoutParams;
    /**
     * The child index in container.
     */
    public int layoutFlags;
    /**
     * A custom title bar, or null for a plain TitleBarView.
     */
    public ActivityWebView chromeClient;

    public WebViewOptions() {
    }
}
