// Stands in for androidx.datastore SingleProcessDataStore's companion (R8 name V.S_2): the set of open store files and its lock.
package V;

import java.util.LinkedHashSet;
import java.util.Set;

public final class S_2 {
    public static final Set<String> c = new LinkedHashSet<>();
    public static final Object d = new Object();

    private S_2() {}
}
