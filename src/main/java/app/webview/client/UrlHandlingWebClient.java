/*
 * Routes every navigation through the delegate chain and then handleUri, which either lets the
 * WebView load the URL or consumes it by reporting it or launching an activity. handleUri reads
 * query flags such as appVsLimit, browserOpen and the nested __webview_options__. Page callbacks
 * keep per-page state on webView.webParams, which is shared with TimingChromeClient. onPageStarted
 * clears loadError and hasLoadNativeJs, and onReceivedError sets loadError and records failed main
 * frames. onPageFinished uses errorUrls and loadedUrls to show or hide the title bar's right
 * button.
 */
package app.webview.client;

import config.AppContext;

import controller.WebViewController;

import app.helper.ViewUtils;

import params.WebPageParams;

import report.SentryConfig;

import titlebar.TitleBarControl;
import titlebar.TitleBarRegistry;

import webbridge.BridgeWebView;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Stack;

/**
 * @Description: webview Client
 */
public final class UrlHandlingWebClient extends DelegatingWebClient {

    public final BridgeWebView webView;
    /**
     * Shared by both shouldInterceptRequest overloads, so only the first intercepted request of
     * this client logs the instantiation time.
     */
    public boolean timingLogged = true;
    /**
     * Main-frame URLs that failed since the last onPageFinished, which clears the list.
     */
    public final ArrayList errorUrls = new ArrayList();
    /**
     * URLs seen in onPageStarted and not yet finished; onPageFinished uses membership to tell a
     * clean finish from an error page.
     */
    public final ArrayList loadedUrls = new ArrayList();
    public final Stack urlStack = new Stack();

    public final String httpScheme = "http";

    public final String httpsScheme = "https";

    public final String appVersionParam = "appVsLimit";

    public final String browserOpenParam = "browserOpen";

    public static final int errorCodeNone = 0;
    public static final int mode = errorCodeNone;
    public String pendingUrl;
    /**
     * True from onPageStarted until onPageFinished.
     */
    public boolean loadingStarted;

    /**
     * Returns true when the WebView should not load uri itself because it was handled here, and
     * false to let the WebView load it. Null or scheme-less URIs return false. Hierarchical
     * http(s) URIs are settled entirely in the first block, and intent URIs are handed to an
     * activity. Everything else is consumed, and reported through SentryConfig.reportBlocked when
     * AppContext.reporter is set; that includes intent URIs that fail to parse.
     */
    public final boolean handleUri(Uri uri) {
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme != null && scheme.length() != 0) {
                String requestUrlScheme = uri.getScheme();
                if (requestUrlScheme == null) {
                    requestUrlScheme = "";
                }

                // appVs 版本限制 网页端通过传参的方式告知客户端只能处理指定版本
                if (!uri.isOpaque()) {
                    // Uri.getQueryParameter throws UnsupportedOperationException on opaque URIs
                    // such as mailto:x, which is why this block requires !isOpaque().
                    final String appvs = uri.getQueryParameter(appVersionParam);
                    boolean override = false;
                    if (appvs != null) {
                        // versionCode stays -1 if the package lookup fails, so any non-negative
                        // numeric limit then blocks the URL.
                        int versionCode = -1;
                        final Context context = this.webView.getContext();
                        final String packageName = context.getPackageName();
                        if (!TextUtils.isEmpty(packageName)) {
                            try {
                                PackageManager pm = context.getPackageManager();
                                PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                                if (packageInfo != null) {
                                    versionCode = packageInfo.versionCode;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        try {
                            // Example: an installed versionCode of 120 with appVsLimit=130 gives
                            // 120 < 130, so the URL is blocked; appVsLimit=100 lets it through.
                            if (versionCode < Integer.parseInt(appvs)) {
                                override = true;
                            }
                        } catch (NumberFormatException e) {
                            // An empty or non-numeric limit sets no limit.
                            e.printStackTrace();
                        }
                    }

                    // A version-blocked URL is reported and consumed whatever its scheme.
                    if (override) {
                        if (AppContext.reporter != null) {
                            String uriStr = uri.toString();
                            if (uriStr != null) {
                                SentryConfig.reportBlocked(uriStr);
                            }
                        }
                        return true;
                    } else if (!(!this.httpScheme.equals(requestUrlScheme) && !this.httpsScheme.equals(requestUrlScheme))) {
                        String paramsQuery = uri.getQueryParameter("__webview_options__");

                        if (paramsQuery == null) {
                            paramsQuery = "";
                        }
                        // The options value is itself a query string, so prefixing ? lets Uri
                        // parse it. For example, __webview_options__=newPage%3D1%26isImmersive%3D1
                        // decodes to newPage=1&isImmersive=1, and paramsUri then yields 1 for both
                        // newPage and isImmersive.
                        String mockUrl = "?" + paramsQuery;
                        Uri paramsUri = Uri.parse(mockUrl);
                        String isNewPage = paramsUri.getQueryParameter("newPage");
                        // An empty newPage counts as absent.
                        if (isNewPage != null && isNewPage.length() != 0) {
                            isNewPage = paramsUri.getQueryParameter("newPage");
                        } else {
                            isNewPage = null;
                        }

                        WebPageParams magicParamBean = this.webView.webParams != null ? this.webView.webParams.magicParamBean : null;
                        TitleBarControl titleBar = TitleBarRegistry.getTitleBar(webView);
                        // Back button visibility follows magicParamBean.showBackBtn on every
                        // http(s) navigation, before the URL's own outcome is decided.
                        if (titleBar != null) {
                            titleBar.setLeftButtonVisible((magicParamBean != null &&
                                    "1".equals(magicParamBean.showBackBtn)));
                        }

                        if ("1".equals(isNewPage)) {
                            String newUri = uri.toString();
                            // Strips the encoded newPage=1 entry before reporting, trying the
                            // leading form, then the trailing form, then a lone entry. For a URL
                            // ending in __webview_options__=newPage%3D1%26isImmersive%3D1, the
                            // result ends in __webview_options__=isImmersive%3D1.
                            String replace = newUri.replace("newPage%3D1%26", "").replace("%26newPage%3D1", "").replace("newPage%3D1", "");
                            if (AppContext.reporter != null) {
                                SentryConfig.reportExternal(replace);
                            }
                            return true;
                        } else {
                            // browserOpen=1 on the outer URL consumes it without loading.
                            if ("1".equals(uri.getQueryParameter(browserOpenParam))) {
                                if (AppContext.reporter != null) {
                                    String uriStr = uri.toString();
                                    if (uriStr != null) {
                                        SentryConfig.reportBlocked(uriStr);
                                    }
                                }
                                return true;
                            }

                            WebPageParams magicBean = magicParamBean;
                            // The WebView loads the page itself only when openExternally is not 1.
                            // isImmersive=1 in the options hides the title bar content, and any
                            // other value shows it.
                            if (magicBean == null || !"1".equals(magicBean.openExternally)) {
                                String isImmersive = paramsUri.getQueryParameter("isImmersive");
                                TitleBarControl titleBar1 = TitleBarRegistry.getTitleBar(webView);
                                if (titleBar1 != null) {
                                    titleBar1.setBarContentVisible((!"1".equals(isImmersive)));
                                }
                                return false;
                            } else {
                                if (AppContext.reporter != null) {
                                    String uriStr = uri.toString();
                                    if (uriStr != null) {
                                        SentryConfig.reportExternal(uriStr);
                                    }
                                }
                                return true;
                            }
                        }
                    }
                }

                // An intent URI with an #Intent; fragment is parsed and used only if its package
                // has a launch intent on the device. Component and selector are cleared and
                // BROWSABLE plus ACTION_VIEW are set, so the system resolves it by action, data
                // and category within that package rather than by an explicit target.
                if (scheme.startsWith("intent")) {
                    try {
                        String uriStr = uri.toString();
                        if (uriStr.contains("#Intent;")) {
                            Intent send = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
                            if (send != null) {
                                final Context context = this.webView.getContext();
                                final String packageName = send.getPackage();
                                if (packageName != null && packageName.length() != 0 && context.getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                                    send.addCategory(Intent.CATEGORY_BROWSABLE);
                                    send.setComponent(null);
                                    send.setSelector(null);
                                    send.setAction(Intent.ACTION_VIEW);

                                    if (AppContext.reporter != null) {
                                        send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        ViewUtils.context.startActivity(send);
                                    }
                                    return true;
                                }
                            }
                        }
                        // Intents without a usable package fall back to a plain ACTION_VIEW on the
                        // raw URI string.
                        Intent send = new Intent();
                        send.setData(Uri.parse(uri.toString()));
                        send.setAction(Intent.ACTION_VIEW);
                        if (AppContext.reporter != null) {
                            send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ViewUtils.context.startActivity(send);
                        }
                        return true;
                    } catch (Exception e) {
                        // A parse or launch failure drops through to the checks below and ends as
                        // a blocked report.
                        e.printStackTrace();
                    }
                }


                // http(s) reaches this point only for opaque URIs, since the hierarchical branch
                // above always returns for those schemes.
                if (this.httpScheme.equals(requestUrlScheme) || this.httpsScheme.equals(requestUrlScheme)) {
                    WebPageParams magicParam = this.webView.webParams != null ? this.webView.webParams.magicParamBean : null;
                    if (magicParam != null && "1".equals(magicParam.openExternally)) {
                        if (AppContext.reporter != null) {
                            String uriStr = uri.toString();
                            if (uriStr != null) {
                                SentryConfig.reportExternal(uriStr);
                            }
                        }
                        return true;
                    }
                }

                // Any other scheme is reported as blocked and never loaded.
                if (AppContext.reporter != null) {
                    String uriStr = uri.toString();
                    if (uriStr != null) {
                        SentryConfig.reportBlocked(uriStr);
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Closes the bookkeeping started in onPageStarted. A URL that started and did not fail hides
     * the title bar's right button, which onReceivedError shows for a failed main frame.
     */
    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        boolean isErrorUrl = this.errorUrls.contains(url);
        if (!isErrorUrl && this.loadedUrls.contains(url)) {
            TitleBarControl titleBar = (TitleBarControl) TitleBarRegistry.titleBars.get(view);
            if (titleBar != null) {
                titleBar.hideRightButton();
            }
        }

        if (this.loadedUrls.contains(url)) {
            this.loadedUrls.remove(url);
        }

        // The error list is cleared on every finish, so an error only affects the finish that
        // follows it.
        if (!this.errorUrls.isEmpty()) {
            this.errorUrls.clear();
        }

        // A recycled WebView drops its back history once a real page, not about:blank, finishes.
        // The flag is then reset so this happens only once.
        if (ViewUtils.isTrue(this.webView.webParams != null ? this.webView.webParams.recycled : null) && !"about:blank".equals(url)) {
            if (this.webView.webParams != null) {
                this.webView.webParams.recycled = false;
            }
            this.webView.clearHistory();
        }
        this.loadingStarted = false;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        if (!this.loadedUrls.contains(url) && url != null) {
            this.loadedUrls.add(url);
        }
        // Per-page flags go back to false so TimingChromeClient can inject its script again and
        // error state from the previous page does not block it.
        if (this.webView.webParams != null) {
            this.webView.webParams.loadError = false;
        }

        if (this.webView.webParams != null) {
            this.webView.webParams.hasLoadNativeJs = false;
        }

        if (this.loadingStarted && this.urlStack.size() > 0) {
            this.pendingUrl = (String) this.urlStack.pop();
        }

        if (url != null && url.length() != 0) {
            String prevUrl = "";
            if (this.urlStack.size() > 0) {
                prevUrl = (String) this.urlStack.peek();
            }

            if (!url.equals(prevUrl)) {
                if (this.pendingUrl != null && this.pendingUrl.length() != 0) {
                    this.urlStack.push(this.pendingUrl);
                    this.pendingUrl = null;
                }
            }
        }

        // Marks a load in progress until onPageFinished clears it.
        this.loadingStarted = true;
    }

    /**
     * Sets loadError only for errors that concern the page itself. Codes are WebViewClient
     * constants: ERROR_UNKNOWN (-1) is ignored, and ERROR_HOST_LOOKUP (-2) always counts. Other
     * codes count only when the failing URL equals the view's current or original URL, which
     * filters out failed subresources. An empty URL is accepted only with ERROR_BAD_URL (-12).
     */
    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        Uri requestUri = request != null ? request.getUrl() : null;
        String requestUrl = String.valueOf(requestUri);
        Integer errorCode = error != null ? error.getErrorCode() : null;

        if (requestUrl.length() == 0 && (errorCode == null || errorCode.intValue() != -12)) {
            return;
        }
        if (errorCode != null && errorCode.intValue() == -1) {
            return;
        }

        if (!(errorCode != null && errorCode.intValue() == -2 || requestUrl.length() <= 0 || requestUrl.equals(view != null ? view.getUrl() : null) || requestUrl.equals(view != null ? view.getOriginalUrl() : null))) {
            return;
        }
        if (this.webView.webParams != null) {
            this.webView.webParams.loadError = true;
        }
        // Only a main-frame failure is recorded in errorUrls and shows the right button, which
        // keeps onPageFinished from hiding it again.
        if (request != null && error != null && request.isForMainFrame()) {
            String _url = request.getUrl().toString();

            if (_url != null) {
                this.errorUrls.add(_url);
            }

            TitleBarControl titleBar = (TitleBarControl) TitleBarRegistry.titleBars.get(view);
            if (titleBar != null) {
                titleBar.showRightButton();
            }
        }

    }

    /**
     * In debug only, logs once per client the time from WebViewController.createdTime to the first
     * intercepted request. The request itself is left to the default handling.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (AppContext.debugConfig != null && AppContext.debugConfig.enabled && this.timingLogged) {
            long currentTime = SystemClock.uptimeMillis() - WebViewController.createdTime;
            Log.i("EasyWeb_WebTimes", "实例化 time: " + currentTime);
            this.timingLogged = false;
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The delegate chain gets the first say, and handleUri decides only if the chain declines.
        // A null request passes a null Uri, which handleUri answers with false.
        ChainedWebClient next = this.delegate;
        boolean nextResult = next != null && next.shouldOverrideUrlLoading(view, request);
        return nextResult ? true : handleUri(request != null ? request.getUrl() : null);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        ChainedWebClient next = this.delegate;
        boolean nextResult = next != null && next.shouldOverrideUrlLoading(view, url);
        // Same order as the request overload, for the string-URL callback.
        return nextResult ? true : handleUri(Uri.parse(url));
    }

    /**
     * Shares timingLogged with the other overload, so whichever runs first does the logging.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (AppContext.debugConfig != null && AppContext.debugConfig.enabled && this.timingLogged) {
            long currentTime = SystemClock.uptimeMillis() - WebViewController.createdTime;
            Log.i("EasyWeb_WebTimes", "实例化 time: " + currentTime);
            this.timingLogged = false;
        }
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * Applies the same filters as the request overload. Lacking a main-frame flag, it only sets
     * loadError and leaves errorUrls and the title bar alone.
     */
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if ((failingUrl == null || failingUrl.length() == 0) && errorCode != -12) {
            return;
        }
        if (errorCode == -1) {
            return;
        }
        if (errorCode != -2) {
            if (!(failingUrl == null || failingUrl.length() == 0)) {
                if (!failingUrl.equals(view != null ? view.getUrl() : null)) {
                    if (!failingUrl.equals(view != null ? view.getOriginalUrl() : null)) {
                        return;
                    }
                }
            }
        }

        if (this.webView.webParams != null) {
            this.webView.webParams.loadError = true;
        }

    }

    public UrlHandlingWebClient(BridgeWebView webView, AbstractWebClient delegate) {
        super(delegate);
        this.webView = webView;
    }
}
