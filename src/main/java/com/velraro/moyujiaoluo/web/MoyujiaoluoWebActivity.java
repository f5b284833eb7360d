/*
 * Shows one web page in a full-screen WebView. onCreate reads a url extra and finishes at once if
 * ViewUtils rejects it; otherwise it builds a WebViewManager inside a white FrameLayout, wraps it
 * in a WebViewController and loads the page. The controller receives pause and resume events and
 * is destroyed with the activity, and back presses go through a BackPressHandler registered with
 * the back dispatcher.
 */
package com.velraro.moyujiaoluo.web;

import app.helper.ViewUtils;

import text.UrlHandler;

import app.bridge.ActivityWebView;
import app.bridge.BackPressHandler;
import app.bridge.NavigationClient;

import webbridge.WebViewManager;

import core.TintSpec;
import controller.WebViewController;

import compat.ComponentActivity;
import compat.ContextListener;
import compat.StateProvider;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleRegistry;

import java.lang.ref.WeakReference;

public final class MoyujiaoluoWebActivity extends ComponentActivity {
    public static final int NO_FLAGS = 0;

    public WebViewController webController;

    public MoyujiaoluoWebActivity() {
        ((TintSpec) savedStateController.registry).register("androidx:appcompat", new StateProvider(this));
        addContextListener(new ContextListener(this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            // A missing extra becomes an empty string, so the allow check always gets a non-null
            // value.
            url = "";
        }
        if (!ViewUtils.isAllowedUrl(url)) {
            finish();
            return;
        }
        FrameLayout frameLayout = new FrameLayout(this);
        // A color of -1 is 0xFFFFFFFF, opaque white, and -1 in LayoutParams is MATCH_PARENT for
        // both width and height.
        frameLayout.setBackgroundColor(-1);
        setContentView(frameLayout, new ViewGroup.LayoutParams(-1, -1));

        WebViewManager manager = new WebViewManager(this);
        LifecycleRegistry lifecycle = this.lifecycleRegistry;
        if (lifecycle != null) {
            manager.weakActivity = new WeakReference<>(lifecycle);
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        manager.container = frameLayout;
        manager.layoutParams = params;
        manager.layoutFlags = 0;
        manager.chromeClient = new ActivityWebView(this);
        manager.webViewClient = new NavigationClient(new UrlHandler(4, this), null, null, null);
        try {
            // A failure to set up the web view is only printed; the controller is still created
            // and asked to load the page.
            manager.initWebView(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        WebViewController controller = new WebViewController(manager);
        this.webController = controller;
        WebViewController.loadUrl(controller, url);
        // This activity is passed as the owner, so the back callback is tied to its lifecycle.
        this.getBackDispatcher().addCallback(this, new BackPressHandler(this));
    }

    @Override
    public final void onDestroy() {
        WebViewController controller = this.webController;
        // webController is null when onCreate returned early on a rejected URL, which is why
        // destroy, pause and resume all check it.
        if (controller != null) {
            controller.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        WebViewController controller = this.webController;
        if (controller != null) {
            // Pause is sent before super.onPause and resume after super.onResume, so the page
            // hears of a pause first and of a resume last.
            WebViewController.dispatchEvent(controller, "pause");
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        WebViewController controller = this.webController;
        if (controller != null) {
            WebViewController.dispatchEvent(controller, "resume");
        }
    }
}
