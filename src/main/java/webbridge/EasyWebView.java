package webbridge;

/**
 * The web view as the library hands it around: pool entries, the title bar and the JS bridge hold
 * it under this type. BridgeWebView is the only implementation.
 */
public interface EasyWebView {

    /**
     * The URL now shown.
     */
    String getWebUrl();
}
