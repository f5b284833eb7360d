// Stands in for kotlinx.coroutines.internal.Segment (kotlinx-coroutines-core 1.10.2) under its short member
// names: g = id, f() = getNumberOfSlots, g(index, context) = onCancellation, h() = onSlotCleaned.
package S2;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.Segment;

public abstract class u_2 extends Segment<u_2> {

    public final long g;

    public u_2(long id, u_2 prev, int pointers) {
        super(id, prev, pointers);
        this.g = id;
    }

    public abstract int f();

    public abstract void g(int index, CoroutineContext context);

    @Override
    public final int getNumberOfSlots() {
        return f();
    }

    @Override
    public final void onCancellation(int index, Throwable cause, CoroutineContext context) {
        g(index, context);
    }

    public final void h() {
        onSlotCleaned();
    }
}
