package app.bridge;

import android.webkit.WebView;

/**
 * 转发加载进度，并把页面标题同步到 TitleBarRegistry 中为该 WebView 登记的标题栏。
 */
public final class ProgressChromeClient extends app.webview.client.AbstractChromeClient {

    public final CallbackFunction progressCallback;

    public ProgressChromeClient(CallbackFunction progressCallback) {
        super(null);
        this.progressCallback = progressCallback;
    }

    @Override
    public final void onProgressChanged(WebView view, int progressValue) {
        super.onProgressChanged(view, progressValue);
        Integer progress = progressValue;
        progressCallback.invoke(progress);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Only WebViews registered in TitleBarRegistry.titleBars get a title update. A null title is shown as an
        // empty string.
        titlebar.TitleBarControl tb = (titlebar.TitleBarControl) titlebar.TitleBarRegistry.titleBars.get(view);
        if (tb != null) {
            tb.setTitle(title == null ? "" : title);
        }
    }
}
