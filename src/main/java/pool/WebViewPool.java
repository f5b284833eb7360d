/*
 * Keeps prebuilt web views in a static list. Each one is built on a MutableContextWrapper around
 * the Application, so it can exist before any activity does.
 */
package pool;

import webbridge.BridgeWebView;
import webbridge.EasyWebView;

import android.app.Application;
import android.content.MutableContextWrapper;

import java.util.LinkedList;

/**
 * Web views built ahead of use. Each sits on a MutableContextWrapper so that WebViewManager can
 * rebase it onto the activity that takes it. ViewUtils.initialize fills the pool.
 */
public final class WebViewPool {

    public static final LinkedList webViews = new LinkedList();
    public static boolean enabled;

    private WebViewPool() {
    }

    public static EasyWebView create(Application application) {
        return new BridgeWebView(new MutableContextWrapper(application));
    }
}
