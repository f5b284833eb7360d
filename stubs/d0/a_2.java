// Stands in for androidx.fragment BackStackRecord (R8 name d0.a_2): a transaction of its fragment manager.
package d0;

import java.util.ArrayList;

public final class a_2 implements Runnable {
    public final M_2 r;
    public final ArrayList<Runnable> ops = new ArrayList<>();
    /** committed */
    public boolean q;

    public a_2(M_2 manager) {
        this.r = manager;
    }

    /** commitInternal: marks the record committed and queues it on its manager; no back-stack index is kept. */
    public int d(boolean allowStateLoss) {
        if (q) {
            throw new IllegalStateException("commit already called");
        }
        q = true;
        r.enqueueAction(this);
        return -1;
    }

    @Override
    public void run() {
        for (Runnable op : ops) {
            op.run();
        }
    }
}
