/*
 * Binds objects into one web view's JavaScript context and records each one in interfaces under
 * its name. syncHandlers and bridgeHelper are only stored here, and the non-final ones can be
 * replaced later.
 */
package webbridge;

import jsbridge.JsInterfaceHolder;

import android.app.Activity;

import java.util.HashMap;

/**
 * Holds the objects exposed to a web view's JavaScript: the activity and web view they work on,
 * and each object under its name.
 */
public final class JsBridge {

    public final Activity activity;
    public final EasyWebView webView;
    public final HashMap interfaces;
    public HashMap syncHandlers;
    public BridgeHelper bridgeHelper;

    public JsBridge(Activity activity, EasyWebView webView, HashMap syncHandlers, BridgeHelper bridgeHelper) {
        this.activity = activity;
        this.webView = webView;
        this.interfaces = new HashMap();
        this.syncHandlers = syncHandlers;
        this.bridgeHelper = bridgeHelper;
    }

    /**
     * Exposes obj to the page's JavaScript under name (an empty name only stores it). A holder
     * first gets this bridge's activity and web view.
     */
    public void addJavascriptObject(Object obj, String name) {
        if (obj instanceof JsInterfaceHolder) {
            JsInterfaceHolder holder = (JsInterfaceHolder) obj;
            // Holders get the activity and view before registration, so their methods can reach
            // both once the page calls them.
            holder.activity = this.activity;
            holder.webView = this.webView;
        }
        // Without a web view or a non-empty name nothing is exposed, yet the object is still
        // recorded. A repeated name replaces the earlier map entry.
        if (this.webView != null && name != null && name.length() != 0) {
            ((BridgeWebView) this.webView).addJavascriptInterface(obj, name);
        }
        this.interfaces.put(name, obj);
    }
}
