/*
 * Wraps the FragmentHost so the activity can reach its FragmentManager.
 */
package compat;

import fragment.FragmentHost;

/**
 * Holds the host of the activity's fragments.
 */
public final class FragmentController {
    public final FragmentHost host;

    public FragmentController(FragmentHost host) {
        this.host = host;
    }
}
