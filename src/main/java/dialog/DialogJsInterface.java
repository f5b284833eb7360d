/*
 * Exposes injectNativeJs to the page. JavaScript interface methods are called off the main thread,
 * so the call is re-posted to the main thread, where a DeferredTask built with this holder is
 * invoked.
 */
package dialog;

import app.plugin.DeferredTask;

import jsbridge.JsInterfaceHolder;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * The page object "Moyujiaoluo": the page asks through it for the native bridge script, which is
 * injected once per page before MoyujiaoluoJSBridge.injectedCallback() is called.
 */
public final class DialogJsInterface extends JsInterfaceHolder {

    public DialogJsInterface() {
        super();
    }

    @JavascriptInterface
    public void injectNativeJs() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                new DeferredTask(2, DialogJsInterface.this).invoke();
            }
        };
        // The activity set by JsBridge is used when present; otherwise a Handler on the main
        // looper does the same job.
        Activity host = this.activity;
        if (host != null) {
            host.runOnUiThread(task);
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
