/*
 * Abstract link for a chrome client chain whose delegate is another AbstractChromeClient.
 */
package app.webview.client;

public abstract class AbstractChromeClient extends DelegatingChromeClient {

    public AbstractChromeClient(AbstractChromeClient delegate) {
        super(delegate);
    }
}
