// Stands in for the companion of androidx.datastore's SingleProcessDataStore: the set of open store files
// and its lock.
package datastore;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SingleProcessDataStore {
    public static final Set<String> activeFiles = new LinkedHashSet<>();
    public static final Object activeFilesLock = new Object();

    private SingleProcessDataStore() {}
}
