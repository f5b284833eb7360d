// Stands in for kotlin.coroutines.ContinuationInterceptor.Key (kotlin-stdlib): holds the interceptor's key.
package w2;

import kotlin.coroutines.ContinuationInterceptor;

public final class e_2 {

    public static final ContinuationInterceptor.Key e = ContinuationInterceptor.Key;

    private e_2() {
    }
}
