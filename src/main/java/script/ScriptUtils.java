/*
 * Returns NativeScript's source unchanged, so both accessors always yield identical text.
 */
package script;

/**
 * The page-side bridge script that TimingChromeClient injects; it is the same text as
 * NativeScript's.
 */
public final class ScriptUtils {

    private ScriptUtils() {
    }

    public static String getPrefix() {
        return NativeScript.source();
    }
}
