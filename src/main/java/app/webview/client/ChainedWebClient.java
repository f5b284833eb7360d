/*
 * Forwards every overridden WebViewClient callback to delegate, itself a ChainedWebClient, so
 * clients form a chain that ends at the first one whose delegate is null; that last link falls
 * back to WebViewClient's default behaviour. Each method reads delegate once into a local, so one
 * call goes to one place even if the field changes meanwhile.
 */
package app.webview.client;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands each call on to delegate when one is set, else to WebViewClient's own handling.
 */
public abstract class ChainedWebClient extends WebViewClient {

    /**
     * Public and mutable; replacing or clearing it changes where later callbacks go, and a chain
     * that leads back to itself would recurse without end.
     */
    public AbstractWebClient delegate;

    public ChainedWebClient(AbstractWebClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        ChainedWebClient next = this.delegate;
        // WebViewClient's default returns false, so with no delegate the WebView loads the url
        // itself.
        return next != null ? next.shouldOverrideUrlLoading(view, request) : super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        ChainedWebClient next = this.delegate;
        // The String form is the older callback; both forms are forwarded, so a delegate sees
        // whichever one the WebView calls.
        return next != null ? next.shouldOverrideUrlLoading(view, url) : super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        ChainedWebClient next = this.delegate;
        // When a delegate exists, only it is called and this link's super is skipped.
        if (next != null) {
            next.onPageStarted(view, url, favicon);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        ChainedWebClient next = this.delegate;
        // A subclass that overrides a method here must forward the call itself, or the links after
        // it never see that callback.
        if (next != null) {
            next.onPageFinished(view, url);
        } else {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // The request-based error callback is the newer form; the int-code form below is the older
        // one, and each is forwarded on its own.
        ChainedWebClient next = this.delegate;
        if (next != null) {
            next.onReceivedError(view, request, error);
        } else {
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        ChainedWebClient next = this.delegate;
        if (next != null) {
            next.onReceivedError(view, errorCode, description, failingUrl);
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        ChainedWebClient next = this.delegate;
        // With no delegate, WebViewClient's default cancels the handler, so a page with a
        // certificate error does not load.
        if (next != null) {
            next.onReceivedSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // WebView calls this off the main thread; a null response from the chain lets the WebView
        // fetch the resource itself, and the default implementation returns null.
        ChainedWebClient next = this.delegate;
        return next != null ? next.shouldInterceptRequest(view, request) : super.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The String form is older; both are forwarded so either call reaches the chain.
        ChainedWebClient next = this.delegate;
        return next != null ? next.shouldInterceptRequest(view, url) : super.shouldInterceptRequest(view, url);
    }
}
