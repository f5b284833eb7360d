/*
 * Forwards every WebChromeClient callback along a singly linked chain of clients. Each call goes
 * to the delegate when one is set, and only the last link, whose delegate is null, falls back to
 * the framework default. Because almost every override is final, a link the call reaches runs this
 * same forwarding code. A link can therefore add its own behaviour only through onProgressChanged
 * and onReceivedTitle, the two methods left open. Each method reads the delegate field once into a
 * local before using it.
 */
package app.webview.client;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

public abstract class DelegatingChromeClient extends WebChromeClient {

    /**
     * Next link in the chain, or null at the tail. It is public and mutable, so it can be swapped
     * between calls.
     */
    public AbstractChromeClient delegate;

    public DelegatingChromeClient(AbstractChromeClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        // Copying the field into a local keeps the whole call on one link even if delegate is
        // reassigned while it runs.
        DelegatingChromeClient next = this.delegate;
        Bitmap nextResult = next == null ? null : next.getDefaultVideoPoster();
        // A non-null poster from further down the chain wins; a null one, or no delegate, yields
        // the WebChromeClient default. Example for chain A to B to null: B has no delegate and
        // returns the default, and A returns B's result unless it is null, in which case A asks
        // its own super.
        return nextResult == null ? super.getDefaultVideoPoster() : nextResult;
    }

    @Override
    public final View getVideoLoadingProgressView() {
        DelegatingChromeClient next = this.delegate;
        // Same rule as the poster: the first non-null view from down the chain, otherwise the
        // default.
        View nextResult = next == null ? null : next.getVideoLoadingProgressView();
        return nextResult == null ? super.getVideoLoadingProgressView() : nextResult;
    }

    @Override
    public final void getVisitedHistory(ValueCallback callback) {
        DelegatingChromeClient next = this.delegate;
        // Void callbacks go either to the delegate or to the default, never both, so the framework
        // default runs exactly once, at the tail.
        if (next != null) {
            next.getVisitedHistory(callback);
        } else {
            super.getVisitedHistory(callback);
        }

    }

    @Override
    public final void onCloseWindow(WebView window) {
        DelegatingChromeClient next = this.delegate;
        if (next != null) {
            next.onCloseWindow(window);
        } else {
            super.onCloseWindow(window);
        }
    }

    @Override
    public final void onConsoleMessage(String message, int lineNumber, String sourceID) {
        DelegatingChromeClient next = this.delegate;
        if (next != null) {
            next.onConsoleMessage(message, lineNumber, sourceID);
        } else {
            super.onConsoleMessage(message, lineNumber, sourceID);
        }
    }

    @Override
    public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        DelegatingChromeClient next = this.delegate;
        // next.onCreateWindow returns a primitive boolean that autoboxes, so async is null only
        // when there is no delegate. The delegate's answer, false included, is returned unchanged,
        // and super is consulted only at the tail.
        Boolean async = next == null ?
                null : next.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        return async == null ? super.onCreateWindow(view, isDialog, isUserGesture, resultMsg) : async;
    }

    @Override
    public final void onExceededDatabaseQuota(String url, String dbName, long currentQuota,
                                          long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        DelegatingChromeClient next = this.delegate;
        if (next != null) {
            next.onExceededDatabaseQuota(url, dbName, currentQuota,
                    estimatedSize, totalUsedQuota, quotaUpdater);
        } else {
            super.onExceededDatabaseQuota(url, dbName, currentQuota,
                    estimatedSize, totalUsedQuota, quotaUpdater);
        }
    }

    @Override
    public final void onGeolocationPermissionsHidePrompt() {
        DelegatingChromeClient next = this.delegate;
        if (next != null) {
            next.onGeolocationPermissionsHidePrompt();
        } else {
            super.onGeolocationPermissionsHidePrompt();
        }
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        DelegatingChromeClient next = this.delegate;
        if (next != null) {
            next.onGeolocationPermissionsShowPrompt(origin, callback);
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public final void onHideCustomView() {
        DelegatingChromeClient next = this.delegate;
        if (next != null) {
            next.onHideCustomView();
        } else {
            super.onHideCustomView();
        }
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        DelegatingChromeClient next = this.delegate;
        // As with onCreateWindow, the tail's answer travels back unchanged. For chain A to B to
        // null, B returns the WebChromeClient default and A returns that same value.
        Boolean async = next == null ?
                null : next.onJsAlert(view, url, message, result);
        return async == null ? super.onJsAlert(view, url, message, result) : async;
    }

    @Override
    public final boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        DelegatingChromeClient next = this.delegate;
        Boolean async = next == null ?
                null : next.onJsBeforeUnload(view, url, message, result);
        return async == null ? super.onJsBeforeUnload(view, url, message, result): async;
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        DelegatingChromeClient next = this.delegate;
        Boolean async = next == null ?
                null : next.onJsConfirm(view, url, message, result);
        return async == null ? super.onJsConfirm(view, url, message, result): async;
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        DelegatingChromeClient next = this.delegate;
        Boolean async = next == null ?
                null : next.onJsPrompt(view, url, message, defaultValue, result);
        return async == null ? super.onJsPrompt(view, url, message, defaultValue, result): async;
    }

    @Override
    public final boolean onJsTimeout() {
        DelegatingChromeClient next = this.delegate;
        Boolean async = next == null ?
                null : next.onJsTimeout();
        return async == null ? super.onJsTimeout(): async;
    }

    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        DelegatingChromeClient next = this.delegate;
        if (next != null) {
            next.onPermissionRequest(request);
        } else {
            super.onPermissionRequest(request);
        }
    }

    @Override
    public final void onPermissionRequestCanceled(PermissionRequest request) {
        DelegatingChromeClient next = this.delegate;
        if (next != null) {
            next.onPermissionRequestCanceled(request);
        } else {
            super.onPermissionRequestCanceled(request);
        }
    }

    /**
     * Left open for subclasses. An override should call super so the event still travels to the
     * delegate, as TimingChromeClient does before its own work.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        DelegatingChromeClient next = this.delegate;
        if (next != null) {
            next.onProgressChanged(view, newProgress);
        } else {
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public final void onReceivedIcon(WebView view, Bitmap icon) {
        DelegatingChromeClient next = this.delegate;
        if (next != null) {
            next.onReceivedIcon(view, icon);
        } else {
            super.onReceivedIcon(view, icon);
        }
    }

    /**
     * Also overridable, with the same need to call super to keep the chain going.
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        DelegatingChromeClient next = this.delegate;
        if (next != null) {
            next.onReceivedTitle(view, title);
        } else {
            super.onReceivedTitle(view, title);
        }
    }

    @Override
    public final void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        DelegatingChromeClient next = this.delegate;
        if (next != null) {
            next.onReceivedTouchIconUrl(view, url, precomposed);
        } else {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }
    }

    @Override
    public final void onRequestFocus(WebView view) {
        DelegatingChromeClient next = this.delegate;
        if (next != null) {
            next.onRequestFocus(view);
        } else {
            super.onRequestFocus(view);
        }
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        DelegatingChromeClient next = this.delegate;
        if (next != null) {
            next.onShowCustomView(view, callback);
        } else {
            super.onShowCustomView(view, callback);
        }
    }

    @Override
    public final boolean onShowFileChooser(WebView view, ValueCallback filePathCallback, FileChooserParams fileChooserParams) {
        DelegatingChromeClient next = this.delegate;
        // A delegate's false is returned as is, so whether the file chooser is handled is settled
        // by the tail link's default.
        Boolean async = next == null ?
                null : next.onShowFileChooser(view, filePathCallback, fileChooserParams);
        return async == null ? super.onShowFileChooser(view, filePathCallback, fileChooserParams) : async;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        DelegatingChromeClient next = this.delegate;
        // Unlike the three-argument overload above, which is void, this overload returns a result;
        // the two travel the chain independently.
        Boolean async = next == null ? null : next.onConsoleMessage(consoleMessage);
        return async == null ? super.onConsoleMessage(consoleMessage) : async;
    }

    @Override
    public final void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        DelegatingChromeClient next = this.delegate;
        if (next != null) {
            next.onShowCustomView(view, requestedOrientation, callback);
        } else {
            super.onShowCustomView(view, requestedOrientation, callback);
        }
    }

}
