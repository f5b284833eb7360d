/*
 * Supplies the Bundle saved under its registered key. performSave stores even this empty Bundle,
 * so the key still appears in the saved state.
 */
package compat;

import android.os.Bundle;

import core.BundleProvider;

/**
 * Saves the activity's state kept under "androidx:appcompat". This activity keeps no extra UI
 * state, so the Bundle is empty.
 */
public final class StateProvider implements BundleProvider {
    public final ComponentActivity activity;

    public StateProvider(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bundle saveState() {
        return new Bundle();
    }
}
