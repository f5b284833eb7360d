// Stands in for androidx.fragment.app.FragmentManager (fragment is not a served package here): the queue of pending back-stack records, the transitioning record and the saved state.
package androidx.fragment.app;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

public class FragmentManager {
    // The record whose transition a predictive back gesture is running.
    public BackStackRecord mTransitioningOp;
    // Back-stack change listeners; the app has no listener type, so this stays empty.
    public final ArrayList<Object> mBackStackChangeListeners = new ArrayList<>();
    public final ArrayList<BackStackRecord> pendingActions = new ArrayList<>();

    public void enqueueAction(BackStackRecord record) {
        synchronized (pendingActions) {
            pendingActions.add(record);
        }
    }

    // Runs the queued records until none is left; true if any ran.
    public boolean execPendingActions(boolean allowStateLoss) {
        // androidx.fragment throws when this runs off the host's main thread or while already
        // executing; this stub checks neither.
        boolean didSomething = false;
        while (true) {
            ArrayList<BackStackRecord> records;
            synchronized (pendingActions) {
                if (pendingActions.isEmpty()) {
                    return didSomething;
                }
                records = new ArrayList<>(pendingActions);
                pendingActions.clear();
            }
            for (BackStackRecord record : records) {
                record.run();
            }
            didSomething = true;
        }
    }

    // Postponing waits on fragment transitions, and this manager
    // hosts no fragment views, so no record is ever postponed.
    public void forcePostponedTransactions() {
    }

    // Finishes the pending records first. Records get no back-stack index and no
    // fragment is added, so there is no state to keep.
    public Bundle saveAllState() {
        forcePostponedTransactions();
        execPendingActions(true);
        // Unlike androidx.fragment, no saved-state flag is set, so later commits still go through.
        return new Bundle();
    }

    @Override
    public String toString() {
        return "FragmentManager{" + Integer.toHexString(System.identityHashCode(this)) + "}";
    }

    /** The back-cancel's throw for a back-stack listener, which the app cannot have. */
    public static RuntimeException unsupportedListener(Iterator it) {
        Object listener = it.next();
        return new UnsupportedOperationException("Unsupported back stack listener: " + listener);
    }
}
