// Stands in for kotlin.LazyKt.lazy (kotlin-stdlib): a synchronized lazy value, built on the first getValue().
package compat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class FontProviderHelper {

    private FontProviderHelper() {
    }

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }
}
