/*
 * Enables JavaScript and DOM storage, then installs its own client pair once in the constructor.
 * The later setters only swap the delegate inside those clients, so the installed clients always
 * stay in place. It also remembers the last requested URL and runs scripts on the main thread for
 * callers on any thread.
 */
package webbridge;

import app.webview.client.AbstractChromeClient;
import app.webview.client.AbstractWebClient;
import app.webview.client.TimingChromeClient;
import app.webview.client.UrlHandlingWebClient;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Map;

/**
 * The page's web view. It installs the library's own clients (UrlHandlingWebClient,
 * TimingChromeClient) and keeps the user clients behind them as their delegates.
 */
public class BridgeWebView extends WebView implements EasyWebView {

    public WebParamsConfig webParams;
    public final UrlHandlingWebClient webClient;
    public final TimingChromeClient chromeClient;
    public String lastUrl;

    public BridgeWebView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        this.webClient = new UrlHandlingWebClient(this, null);
        this.chromeClient = new TimingChromeClient(this, null);
        setWebViewClient(this.webClient);
        setWebChromeClient(this.chromeClient);
    }

    public void setConfig(WebParamsConfig config) {
        this.webParams = config;
    }

    public WebView getWebView() {
        return this;
    }

    @Override
    public String getWebUrl() {
        String url = getUrl();
        // getUrl() can be null before the first navigation commits. In that case the URL last
        // passed to loadPage stands in.
        return url != null ? url : this.lastUrl;
    }

    public void loadPage(String url, Map headers) {
        // Recorded before loading, so getWebUrl has a value while the load is still pending.
        this.lastUrl = url;
        // An empty header map counts as none and takes the single-argument loadUrl.
        if (headers != null && !headers.isEmpty()) {
            loadUrl(url, (Map<String, String>) headers);
        } else {
            loadUrl(url);
        }
    }

    public void runScript(final String script, final ValueCallback<String> callback) {
        // evaluateJavascript wants bare source. For example, "javascript:f()" becomes "f()".
        final String source = script.startsWith("javascript:") ? script.substring("javascript:".length()) : script;
        // WebView must be used on the main thread. Callers on other threads are posted there, so
        // their callback fires later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(source, callback);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(source, callback);
                }
            });
        }
    }

    public void setEasyWebViewClient(AbstractWebClient client) {
        this.webClient.delegate = client;
    }

    public void setEasyWebChromeClient(AbstractChromeClient client) {
        this.chromeClient.delegate = client;
    }
}
