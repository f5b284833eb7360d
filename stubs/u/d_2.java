// Stands in for the Listener node of androidx.concurrent.futures AbstractResolvableFuture (R8 name u.d_2).
package u;

import java.util.concurrent.Executor;

public final class d_2 {
    public final Runnable task;
    public final Executor executor;
    public d_2 next;

    public d_2(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
