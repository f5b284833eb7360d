/*
 * Holds two debug flags, read through AppContext.debugConfig; both start false.
 */
package config;

/**
 * Debug switches of the web library.
 */
public final class DebugConfig {

    /**
     * Exposes the "android" JS interface and lets every bridge call through the permit check.
     */
    public boolean debug;
    /**
     * Turns on the "EasyWeb_WebTimes" load-time logs.
     */
    public boolean enabled;

    public DebugConfig() {
    }
}
