/*
 * Adds two page-load hooks on top of the chrome client chain, each after passing the event down
 * through super. On progress it injects a prefix script once per page when AppUtils.isBlocked()
 * reports true. On the first received title it logs the time since WebViewController.startTime
 * while debug config is enabled. UrlHandlingWebClient.onPageStarted resets the hasLoadNativeJs and
 * loadError flags it reads, and its onReceivedError sets loadError.
 */
package app.webview.client;

import config.AppContext;

import controller.WebViewController;

import app.helper.AppUtils;
import app.helper.ViewUtils;

import script.ScriptUtils;

import webbridge.BridgeWebView;

import android.os.SystemClock;
import android.util.Log;
import android.webkit.WebView;

/**
 * webview性能监测-白屏监测
 */
public final class TimingChromeClient extends DelegatingChromeClient {

    public final BridgeWebView webView;
    public boolean timingLogged;

    public TimingChromeClient(BridgeWebView webView, AbstractChromeClient delegate) {
        super(delegate);
        this.timingLogged = true;
        this.webView = webView;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // Forwarding first keeps the delegate chain informed even when the checks below return
        // early.
        super.onProgressChanged(view, newProgress);
        if (ViewUtils.isTrue(this.webView.webParams != null ? this.webView.webParams.loadError : null)) {
            return;
        }
        AppUtils.currentUrl = view != null ? view.getUrl() : null;
        boolean isBlocked = AppUtils.isBlocked();
        // Injection waits for 15 percent progress and runs once per page. At progress 10 nothing
        // happens; at 15 the script is injected and hasLoadNativeJs is set; later calls skip until
        // onPageStarted clears the flag.
        if (newProgress >= 15 && !ViewUtils.isTrue(this.webView.webParams != null ? this.webView.webParams.hasLoadNativeJs : null)) {
            if (isBlocked) {
                if (this.webView.webParams != null) {
                    this.webView.webParams.hasLoadNativeJs = true;
                }
                this.webView.runScript("javascript:" + ScriptUtils.getPrefix(), null);
            }
        }
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // timingLogged starts true and is cleared after the first log, so only the first title per
        // client is timed.
        if (AppContext.debugConfig != null && AppContext.debugConfig.enabled && this.timingLogged) {
            long currentTime = SystemClock.uptimeMillis() - WebViewController.startTime;
            Log.i("EasyWeb_WebTimes", "白屏 time: " + currentTime);
            this.timingLogged = false;
        }
    }
}
