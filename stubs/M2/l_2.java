// Stands in for kotlin.text.StringsKt (kotlin-stdlib) under the short member names the code calls.
package M2;

import java.util.List;

import kotlin.text.StringsKt;

public final class l_2 {

    private l_2() {
    }

    /** isBlank */
    public static boolean x(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** trim */
    public static CharSequence I(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** replace(oldValue, newValue), case-sensitive */
    public static String C(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /** split on one delimiter, keeping at most limit parts (0 = all) */
    public static List<String> E(int limit, CharSequence text, String delimiter, boolean ignoreCase) {
        return StringsKt.split(text, new String[]{delimiter}, ignoreCase, limit);
    }

    /** split on the delimiters, case-sensitive, all parts */
    public static List<String> F(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** contains, case-sensitive */
    public static boolean t(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    /** substringAfterLast('.'), i.e. a file name's extension; missing when there is no dot */
    public static String H(String text, String missing) {
        return StringsKt.substringAfterLast(text, '.', missing);
    }
}
