// Stands in for the Waiter node of androidx.concurrent.futures AbstractResolvableFuture, private there.
package futures;

public final class Waiter {
    public volatile Thread thread;
    public volatile Waiter next;
}
