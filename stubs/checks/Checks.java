// Stands in for kotlin.jvm.internal.Intrinsics.checkNotNull (kotlin-stdlib), the `!!` check, on an
// enum value that is kept as an int (0 stands for null).
package checks;

import kotlin.jvm.internal.Intrinsics;

public final class Checks {

    private Checks() {
    }

    public static void requireValue(int value) {
        if (value == 0) {
            Intrinsics.checkNotNull(null);
        }
    }
}
