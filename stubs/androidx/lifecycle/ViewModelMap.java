// Stands in for androidx.lifecycle ViewModelStore as the R8 code reads it: its key → view model map is a public field a.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ViewModelMap {
    public final Map<String, I_2> a = new LinkedHashMap<>();
}
