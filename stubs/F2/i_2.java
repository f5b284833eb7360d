// Stands in for kotlin.jvm.internal.Intrinsics (kotlin-stdlib) under the short member names the code calls:
// e = checkNotNullParameter, d = checkNotNullExpressionValue, a = areEqual, h = stringPlus.
package F2;

import kotlin.jvm.internal.Intrinsics;

public final class i_2 {

    private i_2() {
    }

    public static void e(Object value, String paramName) {
        if (value == null) {
            // Names the real caller, as Kotlin's own parameter check does.
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            throw new NullPointerException("Parameter specified as non-null is null: method "
                    + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + paramName);
        }
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static String h(Object value, String prefix) {
        return Intrinsics.stringPlus(prefix, value);
    }
}
