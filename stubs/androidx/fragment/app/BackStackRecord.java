// Stands in for androidx.fragment BackStackRecord: a transaction of its fragment manager.
package androidx.fragment.app;

import java.util.ArrayList;

public final class BackStackRecord implements Runnable {
    public final FragmentManager mManager;
    public final ArrayList<Runnable> ops = new ArrayList<>();
    public boolean mCommitted;

    public BackStackRecord(FragmentManager manager) {
        this.mManager = manager;
    }

    /** Marks the record committed and queues it on its manager; no back-stack index is kept. */
    public int commitInternal(boolean allowStateLoss) {
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
        // androidx.fragment throws here after state saving unless allowStateLoss; this stub
        // ignores it.
        mManager.enqueueAction(this);
        return -1;
    }

    @Override
    public void run() {
        for (Runnable op : ops) {
            op.run();
        }
    }
}
