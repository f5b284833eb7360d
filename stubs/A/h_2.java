// Stands in for an R8-outlined throw (R8 name A.h_2) in FragmentManager's back-cancel: the listener the app cannot have.
package A;

import java.util.Iterator;

public final class h_2 {
    private h_2() {}

    public static RuntimeException h(Iterator it) {
        Object listener = it.next();
        return new UnsupportedOperationException("Unsupported back stack listener: " + listener);
    }
}
