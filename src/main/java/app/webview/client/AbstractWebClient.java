/*
 * Abstract link for a web client chain whose delegate is another AbstractWebClient.
 */
package app.webview.client;

public abstract class AbstractWebClient extends DelegatingWebClient {

    public AbstractWebClient(AbstractWebClient delegate) {
        super(delegate);
    }
}
