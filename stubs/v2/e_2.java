// Stands in for kotlin.collections.CollectionsKt.listOf(vararg) (kotlin-stdlib).
package v2;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class e_2 {

    private e_2() {
    }

    public static List<Object> u(Object... elements) {
        return CollectionsKt.listOf(elements);
    }
}
