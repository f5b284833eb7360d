/*
 * Static map from the inner view returned by BridgeWebView.getWebView() to its title bar control.
 * Entries must be stored under that same key, and a null argument looks up the null key.
 */
package titlebar;

import java.util.HashMap;

import webbridge.EasyWebView;
import webbridge.BridgeWebView;

/**
 * 全局标题栏注册表。
 * 以 WebView 为键查询对应的 TitleBarControl 实例。
 */
public abstract class TitleBarRegistry {
    public static final HashMap titleBars = new HashMap();

    public static TitleBarControl getTitleBar(EasyWebView webView) {
       return (TitleBarControl)titleBars.get(webView == null ? null : ((BridgeWebView) webView).getWebView());
   }
}
