// Stands in for kotlin.Result.exceptionOrNull (kotlin-stdlib), which Java cannot call: the exception of a
// failed result, otherwise null.
package results;

public final class Results {

    private Results() {
    }

    public static Throwable exceptionOrNull(Object result) {
        if (result instanceof kotlin.Result.Failure) {
            return ((kotlin.Result.Failure) result).exception;
        }
        return null;
    }
}
