// Stands in for the constants of kotlinx.coroutines.sync.SemaphoreKt (kotlinx-coroutines-core; private there):
// the segment size and the CANCELLED marker.
package coroutines.sync;

import coroutines.Symbol;

public final class SemaphoreConstants {

    /**
     * Kotlinx rejects malformed or non-positive values; this doesn't.
     */
    public static final int SEGMENT_SIZE = Integer.getInteger("kotlinx.coroutines.semaphore.segmentSize", 16);

    public static final Symbol CANCELLED = new Symbol("CANCELLED");

    private SemaphoreConstants() {
    }
}
