// Stands in for kotlin.collections.CollectionsKt.collectionSizeOrDefault (kotlin-stdlib).
package v2;

import kotlin.collections.CollectionsKt;

public final class f_2 {

    private f_2() {
    }

    /** The size of a collection, 10 for any other iterable. */
    public static int v(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
