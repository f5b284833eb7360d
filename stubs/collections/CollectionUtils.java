// Stands in for kotlin.collections.MapsKt.mapOf(pair) (kotlin-stdlib).
package collections;

import java.util.Map;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static Map mapOf(u2.d_2 pair) {
        return v2.o_2.v(pair);
    }
}
