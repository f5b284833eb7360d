// Stands in for kotlin.coroutines.EmptyCoroutineContext (kotlin-stdlib): holds the empty context.
package w2;

import kotlin.coroutines.EmptyCoroutineContext;

public final class j_2 {

    public static final EmptyCoroutineContext e = EmptyCoroutineContext.INSTANCE;

    private j_2() {
    }
}
