// Stands in for the Listener node of androidx.concurrent.futures AbstractResolvableFuture, private there.
package futures;

import java.util.concurrent.Executor;

public final class Listener {
    public final Runnable task;
    public final Executor executor;
    public Listener next;

    public Listener(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
