// Stands in for kotlin.collections.MapsKt.mapCapacity and putAll(map, pairs) (kotlin-stdlib).
package app.util;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static void putAll(u2.d_2[] pairs, Map map) {
        v2.o_2.x(pairs, map);
    }
}
