/*
 * Hands out restored state once per key. On save it merges unconsumed restored entries with every
 * provider's Bundle under SAVED_COMPONENTS_KEY. performRestore must run first, or consumption
 * finds nothing.
 */
package core;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The activity's saved-state registry: providers are kept by key, their Bundles are saved under
 * that key, and a restored Bundle is handed back once by key.
 */
public final class TintSpec {
    public static final String SAVED_COMPONENTS_KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";

    public final LinkedHashMap<String, BundleProvider> providers = new LinkedHashMap<>();
    public Bundle restoredState;

    public void register(String key, BundleProvider provider) {
        if (providers.containsKey(key)) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
        providers.put(key, provider);
    }

    public Bundle consumeRestoredStateForKey(String key) {
        if (restoredState == null) {
            return null;
        }
        Bundle state = restoredState.getBundle(key);
        restoredState.remove(key);
        // Once every entry is consumed the Bundle is dropped, so later calls return null at once
        // and performSave has nothing to carry over.
        if (restoredState.isEmpty()) {
            restoredState = null;
        }
        return state;
    }

    public void performRestore(Bundle savedState) {
        restoredState = savedState != null ? savedState.getBundle(SAVED_COMPONENTS_KEY) : null;
    }

    public void performSave(Bundle outBundle) {
        Bundle components = new Bundle();
        // State restored but not consumed yet is kept for the next instance.
        if (restoredState != null) {
            components.putAll(restoredState);
        }
        // Providers are written after the carried-over entries, so a provider's fresh Bundle
        // replaces a restored one with the same key. Example: restored {a, b} with a consumed and
        // a provider c registered gives {b, c}.
        for (Map.Entry<String, BundleProvider> entry : providers.entrySet()) {
            components.putBundle(entry.getKey(), entry.getValue().saveState());
        }
        // When there is nothing to save, outBundle is left untouched and the next performRestore
        // yields null.
        if (!components.isEmpty()) {
            outBundle.putBundle(SAVED_COMPONENTS_KEY, components);
        }
    }
}
