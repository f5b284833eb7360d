/*
 * Exposes the build's version name and code both as constants and through getters that return
 * those same values.
 */
package version;

/**
 * The app's version, fixed by the build (the project's version).
 */
public final class VersionInfo {

    public static final String VERSION_NAME = "1.0.0";
    public static final int VERSION_CODE = 1;

    private VersionInfo() {
    }

    public static String getVersionName() {
        return VERSION_NAME;
    }

    public static int getVersion() {
        return VERSION_CODE;
    }
}
