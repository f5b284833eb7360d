// Stands in for kotlin.coroutines.jvm.internal.ContinuationImpl (kotlin-stdlib), whose cache of the
// intercepted continuation is private: here the cache is the field cachedIntercepted.
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class InterceptableContinuation extends ContinuationImpl {

    /**
     * ContinuationImpl.intercepted() neither reads nor fills this field.
     */
    public Continuation<Object> cachedIntercepted;

    public InterceptableContinuation(Continuation<Object> completion) {
        super(completion);
    }
}
