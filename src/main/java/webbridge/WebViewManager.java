/*
 * Sets up a web view for one activity. initWebView takes a preloaded EasyWebView from WebViewPool,
 * rebinds it to the activity, gives it a fresh WebParamsConfig and registers a title bar for it.
 * It then builds the JS proxy, helper and bridge and exposes the JavaScript objects, including
 * every entry in asyncHandlers. Fields such as container, layoutParams, layoutFlags,
 * webViewClient, chromeClient, defaultHandler, interfaceCallback and both handler maps are read
 * during that call, so they must be set before it.
 */
package webbridge;

import kotlin.jvm.internal.Intrinsics;

import app.bridge.ActivityWebView;
import app.bridge.NavigationClient;
import app.bridge.TitleBarListener;

import app.helper.JsBridgeProxy;
import app.helper.WebViewOptions;

import jsbridge.AndroidJsInterface;
import jsbridge.JsInterfaceHolder;

import dialog.DialogJsInterface;

import pool.WebViewPool;

import config.AppContext;
import config.DebugConfig;

import titlebar.TitleBarBuilder;
import titlebar.TitleBarRegistry;
import titlebar.TitleBarView;

import android.app.Activity;
import android.app.Application;
import android.content.MutableContextWrapper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.ixbevia.lib.easyweb.jsinterface.DsbridgeJsInterfaces;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public final class WebViewManager {

    public final Activity activity;
    public EasyWebView webView;
    public FrameLayout container;
    public ViewGroup.LayoutParams layoutParams;
    public int layoutFlags;
    public NavigationClient webViewClient;
    public JsBridgeProxy jsProxy;
    public BridgeHelper bridgeHelper;
    public JsBridge jsBridge;
    /**
     * The map object is passed to JsBridge and DsbridgeJsInterfaces during initWebView.
     */
    public final HashMap syncHandlers;
    public app.bridge.PlatformViewMessenger interfaceCallback;
    public TitleBarListener defaultHandler;
    /**
     * Keys are JavaScript interface names and values JsInterfaceHolder objects. Only entries
     * present when initWebView runs get registered.
     */
    public final HashMap asyncHandlers;
    public ActivityWebView chromeClient;
    public WeakReference weakActivity;

    public WebViewManager(Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.syncHandlers = new HashMap<>();
        this.asyncHandlers = new HashMap<>();
        this.activity = context;
    }

    /**
     * Each call installs a new config and registers the title bar and JS objects again. The web
     * view, proxy, helper and bridge are created only by a call that finds them null.
     */
    public final void initWebView(boolean usePlatformTitleBar) {
        if (this.webView == null) {
            // Take a preloaded web view from the pool and attach it to this activity.
            LinkedList pooledViews = WebViewPool.webViews;
            EasyWebView pooled = null;
            // With the pool enabled, the first non-null of up to three slots is taken and the head
            // of the list removed. An emptied pool is refilled with three new views, or with nulls
            // when no Application is known.
            if (WebViewPool.enabled) {
                for (int index = 0; index < 3; index++) {
                    if (pooledViews.get(index) != null) {
                        pooled = (EasyWebView) pooledViews.get(index);
                        // Re-pointing the wrapper's base context makes the pooled view run against
                        // this activity rather than the context it was created with.
                        MutableContextWrapper wrapper = (MutableContextWrapper) ((BridgeWebView) pooled).getContext();
                        if (wrapper != null) {
                            wrapper.setBaseContext(this.activity);
                        }
                        pooledViews.remove();
                        if (pooledViews.size() == 0) {
                            for (int refill = 0; refill < 3; refill++) {
                                Application application = AppContext.application;
                                pooledViews.add(application == null ? null : WebViewPool.create(application));
                            }
                        }
                        break;
                    }
                }
            } else if (pooledViews.get(0) != null) {
                // With the pool disabled, the first slot is used without being removed from the
                // list.
                pooled = (EasyWebView) pooledViews.get(0);
                MutableContextWrapper wrapper = (MutableContextWrapper) ((BridgeWebView) pooled).getContext();
                if (wrapper != null) {
                    wrapper.setBaseContext(this.activity);
                }
            }
            // Stays null if no pooled view was found. Most later steps check for null and skip
            // their web view work.
            this.webView = pooled;
        }

        // Replaces any earlier config on each call and starts with an empty jsParamsList.
        WebParamsConfig config = new WebParamsConfig();
        config.jsParamsList = new ArrayList();
        EasyWebView webViewInst2 = this.webView;
        if (webViewInst2 != null) {
            ((BridgeWebView) webViewInst2).setConfig(config);
        }

        if (!usePlatformTitleBar) {
            // The options copy container, layout params and flags as they are at this moment.
            WebViewOptions options = new WebViewOptions();
            Activity activityRef = this.activity;
            options.activity = activityRef;
            options.webView = this.webView;
            options.container = this.container;
            options.layoutParams = this.layoutParams;
            options.layoutFlags = this.layoutFlags;
            ActivityWebView chromeClientRef;
            if (this.chromeClient != null) {
                chromeClientRef = this.chromeClient;
            } else {
                chromeClientRef = null;
            }
            options.chromeClient = chromeClientRef;
            TitleBarBuilder titleBarBuilder = new TitleBarBuilder(options);
            // The title bar is keyed by the inner WebView, not by the EasyWebView wrapper.
            HashMap titleBars = TitleBarRegistry.titleBars;
            TitleBarView titleBarView = titleBarBuilder.titleBar;
            if (this.webView != null) {
                WebView view = ((BridgeWebView) this.webView).getWebView();
                if (view != null && titleBarView != null) {
                    titleBars.put(view, titleBarView);
                }
            }
        } else {
            // With the platform title bar, the defaultHandler listener is registered in its place.
            // Nothing is registered when it is null.
            TitleBarListener titleBarListener = this.defaultHandler;
            if (titleBarListener != null) {
                HashMap titleBars = TitleBarRegistry.titleBars;
                if (this.webView != null) {
                    WebView view = ((BridgeWebView) this.webView).getWebView();
                    if (view != null) {
                        titleBars.put(view, titleBarListener);
                    }
                }
            }
        }

        if (this.webViewClient != null) {
            EasyWebView webViewInst3 = this.webView;
            if (webViewInst3 != null) {
                ((BridgeWebView) webViewInst3).setEasyWebViewClient(this.webViewClient);
            }
        }

        if (this.webView != null) {
            ((BridgeWebView) this.webView).getWebView();
        }

        if (this.webView != null) {
            BridgeWebView bridgeWebView = (BridgeWebView) this.webView;
            // Any interfaces under these three names are removed before the bridge adds its own
            // objects.
            bridgeWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            bridgeWebView.removeJavascriptInterface("accessibility");
            bridgeWebView.removeJavascriptInterface("accessibilityTraversal");
        }

        // Built only once. The helper is the kind-0 BridgeHelper, pairing this web view with a
        // main-thread Handler.
        if (this.jsProxy == null) {
            this.jsProxy = new JsBridgeProxy(this.webView);
        }

        if (this.bridgeHelper == null) {
            this.bridgeHelper = new BridgeHelper(this.webView);
        }

        if (this.jsBridge == null) {
            this.jsBridge = new JsBridge(
                activity,
                webView,
                syncHandlers,
                bridgeHelper);
        }

        DebugConfig conf = AppContext.debugConfig;
        // The "android" object is exposed only when a debug config exists with debug set.
        if (conf != null && conf.debug) {
            if (this.jsBridge != null) {
                this.jsBridge.addJavascriptObject(new AndroidJsInterface(), "android");
            }
        }

        // Always added under "_dsbridge", combining the sync handler map with interfaceCallback.
        DsbridgeJsInterfaces dsbridgeJsInterfaces = new DsbridgeJsInterfaces(this.syncHandlers, interfaceCallback);
        if (this.jsBridge != null) {
            this.jsBridge.addJavascriptObject(dsbridgeJsInterfaces, "_dsbridge");
        }

        if (this.jsBridge != null) {
            String scheme;
            DialogJsInterface dialogJsInterface = new DialogJsInterface();
            // Registered as "Moyujiaoluo" whenever any debug config exists, and under the empty
            // name otherwise.
            if (AppContext.debugConfig != null) {
                scheme = "Moyujiaoluo";
            } else {
                scheme = null;
            }
            if (scheme == null) {
                scheme = "";
            }
            this.jsBridge.addJavascriptObject(dialogJsInterface, scheme);
        }

        JsBridge jsBridge = this.jsBridge;
        if (jsBridge != null) {
            HashMap maps = this.asyncHandlers;
            Intrinsics.checkNotNullParameter(maps, "maps");
            Iterator iterator = maps.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry from = (Map.Entry) iterator.next();
                String key = (String) from.getKey();
                JsInterfaceHolder bridge = (JsInterfaceHolder) from.getValue();
                try {
                    // Each holder is bound to the bridge's activity and web view first. An empty
                    // or null key is not exposed as an interface but is still stored in
                    // jsBridge.interfaces.
                    bridge.activity = jsBridge.activity;
                    EasyWebView bridgeWebView = jsBridge.webView;
                    bridge.webView = bridgeWebView;
                    if (bridgeWebView != null && key != null) {
                        String str = key.length() == 0 ? null : key;
                        if (str != null) {
                            ((BridgeWebView) bridgeWebView).addJavascriptInterface(bridge, str);
                        }
                    }
                    jsBridge.interfaces.put(key, bridge);
                } catch (Exception exception) {
                    // A failure on one entry is printed, and the loop continues with the remaining
                    // entries.
                    exception.printStackTrace();
                }

            }
        }

    }
}
