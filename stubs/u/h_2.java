// Stands in for androidx.concurrent.futures AbstractResolvableFuture (R8 name u.h_2): the fields its AtomicHelper swaps.
package u;

public abstract class h_2 {
    public volatile Object value;
    public volatile d_2 listeners;
    public volatile g_2 waiters;
}
