// Stands in for kotlin.collections.MapsKt (kotlin-stdlib) under the short member names the code calls.
package v2;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class o_2 {

    private o_2() {
    }

    /** mapCapacity */
    public static int u(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    /** mapOf(pair): a map of one entry */
    public static Map v(u2.d_2 pair) {
        return MapsKt.mapOf(pair.toPair());
    }

    /** putAll(map, pairs): puts each first -> second in order */
    public static void x(u2.d_2[] pairs, Map map) {
        for (u2.d_2 pair : pairs) {
            map.put(pair.a, pair.b);
        }
    }
}
