// Stands in for the Waiter node of androidx.concurrent.futures AbstractResolvableFuture (R8 name u.g_2).
package u;

public final class g_2 {
    public volatile Thread thread;
    public volatile g_2 next;
}
