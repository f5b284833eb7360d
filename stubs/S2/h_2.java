// Stands in for kotlinx.coroutines.internal.DispatchedContinuation (kotlinx-coroutines-core; internal): a
// continuation resumed through the dispatcher. It hands on to the dispatcher's own interceptContinuation.
package S2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class h_2 implements w2.d_2 {

    private final Continuation<Object> delegate;

    public h_2(CoroutineDispatcher dispatcher, Continuation<Object> continuation) {
        this.delegate = dispatcher.interceptContinuation(continuation);
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        delegate.resumeWith(result);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
