// Stands in for kotlin.text.StringsKt.isBlank (kotlin-stdlib).
package app.util;

import kotlin.text.StringsKt;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
