// Stands in for kotlin.jvm.functions.Function0 (kotlin-stdlib): the back callback's enabledChangedCallback.
package F2;

import kotlin.jvm.functions.Function0;

public interface h_2 extends Function0<Object> {
}
