package V2;

import S2.u_2;
import S2.w_2;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends u_2 {
   /**
    * Array length and the slot count returned by f() both read i_2.f, so valid slot indexes run
    * from 0 to one below it.
    */
   public final AtomicReferenceArray i = new AtomicReferenceArray(i_2.f);

   public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
      super(id, prev, pointers);
   }

   @Override
   public final int f() {
      return i_2.f;
   }

   @Override
   public final void g(int index, kotlin.coroutines.CoroutineContext globalIndex) {
      // Replace the slot's content with the shared marker value
      w_2 state = i_2.e;
      this.i.set(index, state);
      // h() runs only after the slot is overwritten.
      this.h();
   }

   @Override
   public final String toString() {
      return "SemaphoreSegment[id=" + this.g + ", hashCode=" + this.hashCode() + "]";
   }
}
