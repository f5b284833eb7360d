// Stands in for kotlin.collections.EmptyMap (kotlin-stdlib): holds the empty map.
package v2;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class m_2 {

    public static final Map e = MapsKt.emptyMap();

    private m_2() {
    }
}
