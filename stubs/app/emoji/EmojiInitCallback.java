// Stands in for kotlin.ResultKt.createFailure (kotlin-stdlib) under a readable name; hands on to J2.e_2.d.
package app.emoji;

public final class EmojiInitCallback {

    private EmojiInitCallback() {
    }

    public static Object createFailure(Throwable exception) {
        return J2.e_2.d(exception);
    }
}
