package fragment;

import d0.M_2;

/**
 * Holds the activity's fragment manager.
 */
public final class FragmentHost {
    public final M_2 fragmentManager;

    public FragmentHost(M_2 fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
