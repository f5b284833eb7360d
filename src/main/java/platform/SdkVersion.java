/*
 * Reads Build.VERSION.SDK_INT through reflection once, at class initialization, so the class still
 * loads where android.os.Build is absent. Any failure, a non-Integer value or a non-positive value
 * leaves sdkInt null.
 */
package platform;

/**
 * 通过反射读取的 SDK 版本;不在 Android 上(无 android.os.Build)或值无效时为 null
 */
public final class SdkVersion {

    public static final Integer sdkInt = readSdkInt();

    private SdkVersion() {
    }

    private static Integer readSdkInt() {
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (value instanceof Integer && (Integer) value > 0) {
                return (Integer) value;
            }
        } catch (Throwable ignored) {
            // not on Android
        }
        return null;
    }
}
