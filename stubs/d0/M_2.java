// Stands in for androidx.fragment.app.FragmentManager (R8 name d0.M_2; fragment is not a served
// package here): the queue of pending back-stack records, the transitioning record and the saved state.
package d0;

import android.os.Bundle;

import java.util.ArrayList;

public class M_2 {
    // The record whose transition a predictive back gesture is running.
    public a_2 h;
    // Back-stack change listeners; the app has no listener type, so this stays empty.
    public final ArrayList<Object> m = new ArrayList<>();
    public final ArrayList<a_2> pendingActions = new ArrayList<>();

    public void enqueueAction(a_2 record) {
        synchronized (pendingActions) {
            pendingActions.add(record);
        }
    }

    // execPendingActions: runs the queued records until none is left; true if any ran.
    public boolean A(boolean allowStateLoss) {
        boolean didSomething = false;
        while (true) {
            ArrayList<a_2> records;
            synchronized (pendingActions) {
                if (pendingActions.isEmpty()) {
                    return didSomething;
                }
                records = new ArrayList<>(pendingActions);
                pendingActions.clear();
            }
            for (a_2 record : records) {
                record.run();
            }
            didSomething = true;
        }
    }

    // forcePostponedTransactions: postponing waits on fragment transitions, and this manager
    // hosts no fragment views, so no record is ever postponed.
    public void D() {
    }

    // saveAllState: finishes the pending records first. Records get no back-stack index and no
    // fragment is added, so there is no state to keep.
    public Bundle saveAllState() {
        D();
        A(true);
        return new Bundle();
    }

    @Override
    public String toString() {
        return "FragmentManager{" + Integer.toHexString(System.identityHashCode(this)) + "}";
    }
}
