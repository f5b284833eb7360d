/*
 * Owns the TintSpec that serves as the activity's saved-state registry.
 */
package compat;

import core.TintSpec;

/**
 * Holds the activity's saved-state registry.
 */
public final class SavedStateController {
    public final TintSpec registry = new TintSpec();
}
