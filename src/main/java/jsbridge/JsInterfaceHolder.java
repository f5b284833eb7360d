/*
 * Common state for page-exposed objects: the activity and web view are filled in before
 * registration, and the two handler hooks do nothing unless a subclass overrides them.
 */
package jsbridge;

import webbridge.EasyWebView;

import android.app.Activity;

/**
 * Base of the objects exposed to the page's JavaScript. JsBridge.addJavascriptObject sets activity and webView before
 * it adds the object to the web view.
 */
public abstract class JsInterfaceHolder {

    public Activity activity;
    public EasyWebView webView;

    public JsInterfaceHolder() {
    }

    public void releaseHandlers() {
    }

    public void clearHandlers() {
    }
}
