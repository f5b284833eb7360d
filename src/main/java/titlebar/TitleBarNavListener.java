/*
 * Click handler installed by TitleBarVisibilityTask. Kind 0 goes back through the hosting
 * activity, and any other kind reloads the web view attached to the title bar. It reads
 * titleBar.webView when the click happens, so a web view attached after the listener was installed
 * is still used.
 */
package titlebar;

import app.helper.ViewUtils;

import webbridge.EasyWebView;
import webbridge.BridgeWebView;
import app.webview.client.UrlHandlingWebClient;

import android.app.Activity;
import android.view.View;

// 辅助类：处理返回/刷新的点击监听
public final class TitleBarNavListener implements View.OnClickListener {
      public final int kind;
      public final TitleBarView titleBar;

   public TitleBarNavListener(TitleBarView titleBar, int kind) {
         this.kind = kind;
         this.titleBar = titleBar;
    }

   // 0：返回上一页；其他：刷新页面
   @Override
   public final void onClick(View view) {
         TitleBarView titleBar = this.titleBar;
        switch (this.kind) {
           case 0: {
                // If the view's context does not resolve to an activity, the click does nothing.
                Activity activity = ViewUtils.getActivity(titleBar.getContext());
             if (activity != null) {
               activity.onBackPressed();
		    }
		     return;
	  }
	  default: {
           EasyWebView webView = titleBar.webView;
         if (webView != null) {
             // The cast requires every EasyWebView attached to the title bar to be a
             // BridgeWebView; any other implementation throws ClassCastException here.
             BridgeWebView bridgeWebView = (BridgeWebView) webView;
             bridgeWebView.reload();
             if (bridgeWebView.webClient != null) {
                 String webUrl = bridgeWebView.getWebUrl();
                 int mode = UrlHandlingWebClient.mode;
                 if (webUrl != null && webUrl.length() != 0) {
                     webUrl.startsWith("javascript:");
				 }
            }
       }
       return;
     }
     }
   }
}
