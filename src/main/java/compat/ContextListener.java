/*
 * Takes the "androidx:appcompat" entry out of the activity's restored state when the context
 * becomes available. Consuming it also stops TintSpec.performSave from copying that old entry into
 * the next save.
 */
package compat;

import android.content.Context;

/**
 * When the activity's context is available, takes back the state restored under
 * "androidx:appcompat". This activity keeps no extra UI state, so there is nothing to apply.
 */
public final class ContextListener {
    public final ComponentActivity activity;

    public ContextListener(ComponentActivity activity) {
        this.activity = activity;
    }

    public void onContextAvailable(Context context) {
        activity.savedStateController.registry.consumeRestoredStateForKey("androidx:appcompat");
    }
}
