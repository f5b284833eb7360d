/*
 * Wraps the activity's FragmentManager so it can be passed around as one host object.
 */
package fragment;

import androidx.fragment.app.FragmentManager;

/**
 * Holds the activity's fragment manager.
 */
public final class FragmentHost {
    public final FragmentManager fragmentManager;

    public FragmentHost(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
