// Stands in for kotlin.coroutines.jvm.internal.ContinuationImpl (kotlin-stdlib) under its short name:
// g caches the intercepted continuation, h() is the context.
package y2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class b_2 extends ContinuationImpl implements w2.d_2 {

    public w2.d_2 g;

    public b_2(Continuation<Object> completion) {
        super(completion);
    }

    public final CoroutineContext h() {
        return getContext();
    }
}
