// Stands in for kotlinx.coroutines.internal.Segment (kotlinx-coroutines-core 1.10.2) under its short member
// names: g = id, f() = getNumberOfSlots, h() = onSlotCleaned; onCancellation without the cause.
package coroutines;

import kotlin.coroutines.CoroutineContext;

public abstract class Segment extends kotlinx.coroutines.internal.Segment<Segment> {

    public final long g;

    public Segment(long id, Segment prev, int pointers) {
        super(id, prev, pointers);
        this.g = id;
    }

    public abstract int f();

    public abstract void onCancellation(int index, CoroutineContext context);

    @Override
    public final int getNumberOfSlots() {
        return f();
    }

    @Override
    public final void onCancellation(int index, Throwable cause, CoroutineContext context) {
        onCancellation(index, context);
    }

    public final void h() {
        onSlotCleaned();
    }
}
