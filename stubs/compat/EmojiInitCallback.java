// Stands in for kotlin.ResultKt.throwOnFailure and createFailure (kotlin-stdlib) under readable names.
package compat;

import kotlin.ResultKt;

public final class EmojiInitCallback {

    private EmojiInitCallback() {
    }

    /** Throws the boxed exception of a failed result unchanged; any other value returns. */
    public static void rethrowFailure(Object result) {
        if (result instanceof u2.e_2) {
            ResultKt.throwOnFailure(ResultKt.createFailure(((u2.e_2) result).exception));
        } else {
            ResultKt.throwOnFailure(result);
        }
    }

    public static Object createFailure(Throwable exception) {
        return J2.e_2.d(exception);
    }
}
