/*
 * Routes main-frame WebView navigations. Links with the app's custom scheme go to urlHandler.
 * Links that ViewUtils.isAllowedUrl rejects are blocked. https links that ask for a new page go to
 * urlHandler unless they are already the current URL, and everything else loads in place. Both
 * shouldOverrideUrlLoading overloads funnel into handleNavigation and defer to the superclass when
 * it returns false. Page start, page finish and main-frame or SSL errors are reported through
 * three Function0 callbacks, any of which may be null.
 */
package app.bridge;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.util.Collection;
import java.util.Locale;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * WebView 导航钩子：moyujiaoluo:// 链接和要求新开页面（newPage）的 https 链接交给 urlHandler，
 * 并上报页面开始/完成/出错。
 */
public final class NavigationClient extends app.webview.client.AbstractWebClient {

    public final Function1<Object, Object> urlHandler;
    public final Function0<Object> onPageStart;
    public final Function0<Object> onPageFinish;
    public final Function0<Object> onError;

    public NavigationClient(Function1<Object, Object> urlHandler, Function0<Object> onPageStart, Function0<Object> onPageFinish, Function0<Object> onError) {
        super(null);
        this.urlHandler = urlHandler;
        this.onPageStart = onPageStart;
        this.onPageFinish = onPageFinish;
        this.onError = onError;
    }

    /**
     * 参数值去掉首尾空白、转小写后是否为 1 / true / yes。
     */
    public static boolean isTrueValue(String v) {
        // For example, "  Yes " trims and lowercases to "yes" and matches, while a null value
        // becomes null, which the list does not contain, so it is false.
        Collection values = kotlin.collections.CollectionsKt.listOf(new String[]{"1", "true", "yes"});
        String lowerTrimmedV = v != null ? StringsKt.trim(v).toString().toLowerCase(Locale.ROOT) : null;
        return values.contains(lowerTrimmedV);
    }

    /**
     * Returns true when the navigation is consumed here, so the WebView does not load it.
     */
    public final boolean handleNavigation(WebView view, String raw, boolean navigationFrame) {
        // Subframe requests, null URLs and blank URLs fall through to default
        // handling.
        if (!navigationFrame || raw == null || StringsKt.isBlank(raw)) {
            return false;
        }
        // Custom-scheme links are consumed even when urlHandler is null.
        if (raw.startsWith("moyujiaoluo://")) {
            if (urlHandler != null) {
                urlHandler.invoke(raw);
            }
            return true;
        }
        // URLs rejected by ViewUtils.isAllowedUrl are consumed, so nothing is loaded for them.
        if (!app.helper.ViewUtils.isAllowedUrl(raw)) {
            return true;
        }
        if (raw.startsWith("https://")) {
            Object parsedUri;
            try {
                parsedUri = Uri.parse(StringsKt.replace(raw, "#", "&", false));
            } catch (Throwable th) {
                // A parse failure becomes a Result.Failure value, which is then treated as no URI.
                parsedUri = ResultKt.createFailure(th);
            }
            Uri uri = (Uri) (parsedUri instanceof Result.Failure ? null : parsedUri);
            boolean wantsNewPage;
            if (uri == null) {
                wantsNewPage = false;
            } else if (isTrueValue(uri.getQueryParameter("newPage"))) {
                wantsNewPage = true;
            } else {
                // 兼容 newPage 放在 __webview_options__ 里的链接
                String options = uri.getQueryParameter("__webview_options__");
                String optionsStr = options != null ? options : "";
                Object parsedOpt;
                try {
                    parsedOpt = Uri.parse("https://webview.example?".concat(optionsStr));
                } catch (Throwable th) {
                    parsedOpt = ResultKt.createFailure(th);
                }
                Uri optUri = (Uri) (parsedOpt instanceof Result.Failure ? null : parsedOpt);
                wantsNewPage = isTrueValue(optUri != null ? optUri.getQueryParameter("newPage") : null);
            }
            // A link that matches the view's current URL exactly is not handed off; it falls
            // through and loads in place.
            if (wantsNewPage && !Intrinsics.areEqual(view != null ? view.getUrl() : null, raw)) {
                if (urlHandler != null) {
                    urlHandler.invoke(raw);
                }
                return true;
            }
        }
        // Other https links, and non-https links accepted by ViewUtils.isAllowedUrl, load in place.
        return false;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Function0<Object> d = this.onPageFinish;
        if (d != null) {
            d.invoke();
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Function0<Object> b = this.onPageStart;
        if (b != null) {
            b.invoke();
        }
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Errors from subresources such as images or scripts are ignored; only a main-frame
        // failure triggers onError.
        if (request != null && request.isForMainFrame()) {
            Function0<Object> e = this.onError;
            if (e != null) {
                e.invoke();
            }
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler2, SslError error) {
        SslErrorHandler handler = handler2;
        if (handler != null) {
            // On any SSL error the load is cancelled and onError is reported, just as for a
            // main-frame failure.
            handler.cancel();
        }
        Function0<Object> e = this.onError;
        if (e != null) {
            e.invoke();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String str;
        Uri url;
        // A null request or URL gives a null string, which handleNavigation declines, so the
        // superclass decides.
        if (request == null || (url = request.getUrl()) == null) {
            str = null;
        } else {
            str = url.toString();
        }
        return handleNavigation(view, str, request == null || request.isForMainFrame()) || super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // This overload carries no frame information, so every URL is treated as a main-frame
        // navigation.
        return handleNavigation(view, url, true) || super.shouldOverrideUrlLoading(view, url);
    }
}
