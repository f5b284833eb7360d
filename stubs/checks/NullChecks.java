// Stands in for kotlin.jvm.internal.Intrinsics (kotlin-stdlib) under readable member names.
package checks;

import kotlin.jvm.internal.Intrinsics;

public final class NullChecks {

    private NullChecks() {
    }

    public static void checkParameter(Object value, String paramName) {
        if (value == null) {
            // Names the real caller, as Kotlin's own parameter check does.
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            // Kotlin strips its own frames from the trace; here this method's frame stays on top.
            throw new NullPointerException("Parameter specified as non-null is null: method "
                    + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + paramName);
        }
    }

    public static void checkExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static int compare(int first, int second) {
        return Intrinsics.compare(first, second);
    }
}
