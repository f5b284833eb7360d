// Stands in for androidx.lifecycle SavedStateHandlesVM (R8 name H_2), internal in lifecycle-viewmodel-savedstate.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class H_2 extends I_2 {
    public final Map<String, Object> handles = new LinkedHashMap<>();
}
