/*
 * Flutter platform view that hosts a WebView. The constructor opens a MethodChannel for this
 * instance and sets up a WebViewManager whose title-bar listener, interface callback and
 * NavigationClient callbacks all point back at this view. It then initialises the WebView,
 * attaches a progress chrome client, enables JavaScript, DOM storage and file access, and loads
 * content. When choosing what to load, assetPath wins over htmlContent, which wins over url.
 * Page-state changes reach notifyPage, which posts each call to the UI thread. dispose detaches
 * the channel handler.
 */
package app.bridge;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

import java.util.Map;
import kotlin.text.StringsKt;

import controller.WebViewController;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import kotlin.jvm.internal.Intrinsics;

import webbridge.BridgeWebView;
import webbridge.EasyWebView;
import webbridge.TaskRunnable;
import webbridge.WebViewManager;

/**
 * Flutter 平台视图：按创建参数加载 assetPath、htmlContent 或 url，
 * 并通过 MethodChannel 与 Flutter 通信。
 */
public final class WebViewPlatformView implements PlatformView {

    public final FlutterActivity activity;
    public final WebViewController controller;
    public final MethodChannel channel;
    /**
     * Starts false and is set to true by dispose.
     */
    public boolean disposed;

    public WebViewPlatformView(FlutterActivity activity, Map args,
                               PlatformViewMessenger messenger, String instanceId) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(messenger, "messenger");
        Intrinsics.checkNotNullParameter(instanceId, "instanceId");
        this.activity = activity;
        // The channel name ends with instanceId, so each view instance has its own channel.
        this.channel = new MethodChannel(messenger, "com.velraro.moyujiaoluo/webview/" + instanceId);

        Object urlVal = args == null ? null : args.get("url");
        // A missing or non-string url becomes "", which is then left to ViewUtils.isAllowedUrl to
        // judge.
        String initialUrl = urlVal instanceof String ? (String) urlVal : null;
        if (initialUrl == null) {
            initialUrl = "";
        }

        Object htmlVal = args == null ? null : args.get("htmlContent");
        String htmlContent = htmlVal instanceof String ? (String) htmlVal : null;

        Object assetVal = args == null ? null : args.get("assetPath");
        String assetPath = assetVal instanceof String ? (String) assetVal : null;

        WebViewManager manager = new WebViewManager(activity);
        manager.defaultHandler = new TitleBarListener(this);
        manager.interfaceCallback = new PlatformViewMessenger(9, this);
        // The first callback receives intercepted URLs, and the three WebViewCallback kinds 0, 1
        // and 2 report start, finish and error.
        manager.webViewClient = new NavigationClient(
            new CallbackFunction(this, 0),
            new WebViewCallback(this, 0),
            new WebViewCallback(this, 1),
            new WebViewCallback(this, 2)
        );

        // A failure in manager.initWebView(true) is only logged. Construction goes on, and the later steps
        // guard against manager.webView being null.
        try {
            manager.initWebView(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        WebViewController controller = new WebViewController(manager);

        EasyWebView easyWebView = manager.webView;
        if (easyWebView != null) {
            // CallbackFunction kind 1 receives progress values; kind 0, used above, receives URLs
            // handed off by NavigationClient.
            ProgressChromeClient chromeClient = new ProgressChromeClient(new CallbackFunction(this, 1));
            ((BridgeWebView) easyWebView).setEasyWebChromeClient(chromeClient);
        }

        EasyWebView easyWebView2 = manager.webView;
        if (easyWebView2 != null) {
            WebView webView = ((BridgeWebView) easyWebView2).getWebView();
            if (webView != null) {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setAllowFileAccess(true);
                webView.setBackgroundColor(Color.WHITE);

                if (assetPath != null && !StringsKt.isBlank(assetPath)) {
                    WebViewController.loadUrl(controller, "file:///android_asset/flutter_assets/" + assetPath);
                } else if (htmlContent != null && !StringsKt.isBlank(htmlContent)) {
                    Object baseUrlVal = args == null ? null : args.get("baseUrl");
                    String baseUrl = baseUrlVal instanceof String ? (String) baseUrlVal : null;
                    String effectiveBaseUrl = baseUrl == null ? "https://webview.example/" : baseUrl;
                    webView.loadDataWithBaseURL(effectiveBaseUrl, htmlContent, "text/html", "UTF-8", null);
                } else if (app.helper.ViewUtils.isAllowedUrl(initialUrl)) {
                    WebViewController.loadUrl(controller, initialUrl);
                } else {
                    notifyPage(null, "showErrorPager");
                }
            }
        }
        // controller is set even when no WebView was obtained. getView() then falls back through its
        // manager.webView and getWebView null checks.
        this.controller = controller;

        // The handler is attached last, after controller is assigned.
        channel.setMethodCallHandler(new PlatformViewCallHandler(2, this));
    }

    /**
     * 在 UI 线程上执行对 method 的调用。
     */
    public final void notifyPage(Object payload, String method) {
        // Can be called from any thread, because the task always runs through runOnUiThread.
        TaskRunnable task = new TaskRunnable(this, method, payload);
        activity.runOnUiThread(task);
    }

    /**
     * 返回承载网页的 WebView；尚未就绪时返回一个纯白占位 View。
     */
    public final View getView() {
        // Each missing link (controller, manager.webView, WebView) returns a new white placeholder, so
        // callers always get a non-null View.
        WebViewController c = controller;
        if (c == null) {
            View blank = new View(activity);
            blank.setBackgroundColor(Color.WHITE);
            return blank;
        }
        EasyWebView easyWebView = c.manager.webView;
        if (easyWebView == null) {
            View blank = new View(activity);
            blank.setBackgroundColor(Color.WHITE);
            return blank;
        }
        View view = ((BridgeWebView) easyWebView).getWebView();
        if (view == null) {
            View blank = new View(activity);
            blank.setBackgroundColor(Color.WHITE);
            return blank;
        }
        return view;
    }

    /**
     * Called when Flutter disposes the view: calls from Flutter stop reaching it.
     */
    @Override
    public final void dispose() {
        disposed = true;
        // After this, calls arriving on the channel no longer reach PlatformViewCallHandler.
        channel.setMethodCallHandler(null);
    }
}
