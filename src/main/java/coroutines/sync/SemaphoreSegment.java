package coroutines.sync;

import coroutines.Segment;
import coroutines.Symbol;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends Segment {
   /**
    * Array length and the slot count returned by f() both read SEGMENT_SIZE, so valid slot indexes run
    * from 0 to one below it.
    */
   public final AtomicReferenceArray acquirers = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);

   public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
      super(id, prev, pointers);
   }

   @Override
   public final int f() {
      return SemaphoreConstants.SEGMENT_SIZE;
   }

   @Override
   public final void onCancellation(int index, kotlin.coroutines.CoroutineContext context) {
      // Replace the slot's content with the shared marker value
      Symbol state = SemaphoreConstants.CANCELLED;
      this.acquirers.set(index, state);
      // h() runs only after the slot is overwritten.
      this.h();
   }

   @Override
   public final String toString() {
      return "SemaphoreSegment[id=" + this.g + ", hashCode=" + this.hashCode() + "]";
   }
}
