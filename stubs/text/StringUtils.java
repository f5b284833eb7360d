// Stands in for kotlin.text.StringsKt (kotlin-stdlib) under readable member names. indexOf takes the
// indexOf$default shape: mask bit 2 defaults startIndex to 0, bit 4 defaults ignoreCase to false.
package text;

import kotlin.text.StringsKt;

public final class StringUtils {

    private StringUtils() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static int indexOf(int startIndex, int mask, CharSequence text, String string, boolean ignoreCase) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.indexOf(text, string, startIndex, ignoreCase);
    }

    public static int indexOfChar(CharSequence text, char c) {
        return StringsKt.indexOf(text, c, 0, false);
    }
}
