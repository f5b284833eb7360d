// Stands in for kotlin.ResultKt.createFailure (kotlin-stdlib) under a readable name; hands on to J2.e_2.d.
package failures;

public final class FailureFactory {

    private FailureFactory() {
    }

    public static Object createFailure(Throwable exception) {
        return J2.e_2.d(exception);
    }
}
