// Stands in for kotlinx.coroutines.internal.DispatchedContinuation (kotlinx-coroutines-core; internal): a
// continuation resumed through the dispatcher. It hands on to the dispatcher's own interceptContinuation.
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatchedContinuation implements Continuation<Object> {

    private final Continuation<Object> delegate;

    public DispatchedContinuation(CoroutineDispatcher dispatcher, Continuation<Object> continuation) {
        // The kotlinx class is itself the wrapper; this one forwards to the wrapper that
        // interceptContinuation builds.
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
