package K0;

import app.helper.AppUtils;
import app.helper.WebViewOptions;

import jsbridge.JsInterfaceHolder;

import titlebar.TitleBarView;

import webbridge.BridgeHelper;
import webbridge.BridgeWebView;
import webbridge.EasyWebView;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import java.util.HashMap;

/**
 * One class for three uses, chosen by the constructor: 0 builds the title bar around a web view
 * (h = the TitleBarView); 1 holds the objects exposed to a web view's JavaScript (f = activity,
 * g = web view, h = name to object); 2 reads styled attributes (f = context, g = TypedArray).
 */
public final class g_2 {

    public final int kind;
    public Object f;
    public Object g;
    public Object h;
    public HashMap syncHandlers;
    public BridgeHelper bridgeHelper;

    /**
     * Puts the web view into the options' title bar (or a new TitleBarView) and adds the bar to
     * the container at the child index layoutFlags.
     */
    public g_2(WebViewOptions options) {
        this.kind = 0;
        TitleBarView bar = options.chromeClient != null ? options.chromeClient : new TitleBarView(options.activity);
        EasyWebView webView = options.webView;
        if (webView != null) {
            WebView view = ((BridgeWebView) webView).getWebView();
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            bar.setContent(view);
            bar.attachWebView(webView);
        }
        ViewGroup container = options.container;
        if (container != null) {
            int index = Math.max(0, Math.min(options.layoutFlags, container.getChildCount()));
            if (options.layoutParams != null) {
                container.addView(bar, index, options.layoutParams);
            } else {
                container.addView(bar, index);
            }
        }
        this.h = bar;
    }

    public g_2(Activity activity, EasyWebView webView, HashMap syncHandlers, BridgeHelper bridgeHelper) {
        this.kind = 1;
        this.f = activity;
        this.g = webView;
        this.h = new HashMap();
        this.syncHandlers = syncHandlers;
        this.bridgeHelper = bridgeHelper;
    }

    private g_2(Context context, TypedArray typedArray) {
        this.kind = 2;
        this.f = context;
        this.g = typedArray;
    }

    public static g_2 c0(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        return new g_2(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    /**
     * Exposes obj to the page's JavaScript under name (an empty name only stores it). A holder
     * first gets this bridge's activity and web view.
     */
    public void y(Object obj, String name) {
        if (obj instanceof JsInterfaceHolder) {
            JsInterfaceHolder holder = (JsInterfaceHolder) obj;
            holder.activity = (Activity) this.f;
            holder.webView = (EasyWebView) this.g;
        }
        if (this.g != null && name != null && name.length() != 0) {
            ((BridgeWebView) this.g).addJavascriptInterface(obj, name);
        }
        ((HashMap) this.h).put(name, obj);
    }

    public ColorStateList M(int index) {
        TypedArray typedArray = (TypedArray) this.g;
        if (typedArray.hasValue(index)) {
            int resId = typedArray.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList colors = AppUtils.loadColorStateList((Context) this.f, resId);
                if (colors != null) {
                    return colors;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    public void h0() {
        ((TypedArray) this.g).recycle();
    }
}
