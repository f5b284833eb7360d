/*
 * Passes an AbstractWebClient delegate to ChainedWebClient, so links in the web client chain share
 * that type.
 */
package app.webview.client;

public abstract class DelegatingWebClient extends ChainedWebClient {
    public DelegatingWebClient(AbstractWebClient delegate) {
        super(delegate);
    }
}
