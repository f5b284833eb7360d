/*
 * Contract for state sources registered with TintSpec; performSave asks each one once per save.
 */
package core;

import android.os.Bundle;

/**
 * Gives the state to keep under its key when the activity saves its state.
 */
public interface BundleProvider {
    Bundle saveState();
}
