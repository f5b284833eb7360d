// Stands in for androidx.lifecycle.viewmodel CreationExtras (R8 name d0.l_2): the extras map.
package d0;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class l_2 {
    public final Map<Object, Object> a = new LinkedHashMap<>();
}
