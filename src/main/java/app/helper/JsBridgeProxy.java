/*
 * Which constructor is used decides which fields are set: the web-view one leaves activity and
 * storeProvider null, the activity one leaves webView null. loadUrl builds a kind-0 TaskRunnable
 * that carries this object and runs it on the main thread.
 */
package app.helper;

import app.plugin.DeferredTask;

import webbridge.EasyWebView;
import webbridge.TaskRunnable;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Two roles. Built with a web view, it loads pages into it (TaskRunnable kind 0 applies the page
 * options first). Built with an activity, it owns the companion-state store.
 */
public final class JsBridgeProxy {

    public final EasyWebView webView;
    public final Activity activity;
    /**
     * A kotlin.Lazy of the companion-state SharedPreferences (owner role only).
     */
    public final Object storeProvider;

    public JsBridgeProxy(EasyWebView webView) {
        this.webView = webView;
        this.activity = null;
        this.storeProvider = null;
    }

    public JsBridgeProxy(Activity activity) {
        this.webView = null;
        this.activity = activity;
        // kotlin's lazy with one argument is synchronized, so the DeferredTask runs once, on the
        // first read from any thread, and not during construction.
        this.storeProvider = kotlin.LazyKt.lazy(new DeferredTask(0, this));
    }

    /**
     * Runs at once on the main thread, else posts to it.
     */
    public void loadUrl(String url, Map headers) {
        // The task is built on the calling thread; only its run moves to the main thread.
        TaskRunnable task = new TaskRunnable(url, this, headers, 0);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
