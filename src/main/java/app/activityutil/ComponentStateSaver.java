/*
 * Supplies a Bundle on demand for one of three owners, chosen by the integer kind given at
 * construction. Kind 0 snapshots an activity's result registry, kind 1 marks an activity's
 * fragments stopped and returns an empty bundle, and any other kind hands the work to a
 * FragmentManager. The owner is cast according to kind, so kind and owner type must match or
 * saveState throws ClassCastException.
 */
package app.activityutil;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import compat.ComponentActivity;

import core.BundleProvider;

import fragment.FragmentHost;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;

public final class ComponentStateSaver implements BundleProvider {
    public final int kind;
    public final Object owner;

    public ComponentStateSaver(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Bundle saveState() {
        switch (kind) {
            case 0: {
                // Save the activity result registry state
                ComponentActivity componentActivity = (ComponentActivity) this.owner;
                Bundle bundle = new Bundle();
                ResultRegistry registry = componentActivity.resultRegistry;
                HashMap keyToRc = registry.keyToRc;
                // The request codes and their keys are both read from the one keyToRc map, the
                // codes from values() and the keys from keySet().
                bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS",
                        new ArrayList<>(keyToRc.values()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>(keyToRc.keySet()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(registry.launchedKeys));
                // Saves a clone of the pending-results bundle, so later puts and removes in the
                // registry do not change the saved copy.
                bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", (Bundle) registry.pendingResults.clone());
                return bundle;
            }
            case 1: {
                ComponentActivity componentActivity = (ComponentActivity) this.owner;
                // Calls markFragmentsStopped again and again until it returns false; the empty
                // loop body means the loop exists only for that call's side effect.
                while (ComponentActivity.markFragmentsStopped(
                        ((FragmentHost) componentActivity.fragmentController.host).fragmentManager)) {
                }
                // The fragment lifecycle moves to ON_STOP only after the fragments are marked, and
                // the empty bundle is returned because this kind saves no data.
                componentActivity.fragmentLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                return new Bundle();
            }
            default:
                return ((FragmentManager) this.owner).saveAllState();
        }
    }
}
