// Stands in for the constants of kotlinx.coroutines.sync.SemaphoreKt (kotlinx-coroutines-core; private there):
// f = the segment size, e = the CANCELLED marker.
package V2;

public final class i_2 {

    public static final int f = Integer.getInteger("kotlinx.coroutines.semaphore.segmentSize", 16);

    public static final S2.w_2 e = new S2.w_2("CANCELLED");

    private i_2() {
    }
}
