// Stands in for kotlin.collections.CollectionsKt.listOf(element) (kotlin-stdlib): a one-item list, e.g. the
// success reply [result] of a Flutter message channel handler.
package android.support.v4.media.session;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class a_2 {

    private a_2() {
    }

    public static List<Object> i(Object element) {
        return CollectionsKt.listOf(element);
    }
}
