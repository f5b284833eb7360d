// Stands in for kotlin.collections.ArraysKt.getOrNull (kotlin-stdlib).
package arrays;

import kotlin.collections.ArraysKt;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static <T> T getOrNull(T[] array, int index) {
        return ArraysKt.getOrNull(array, index);
    }
}
