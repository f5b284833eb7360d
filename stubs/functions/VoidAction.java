// Stands in for kotlin.jvm.functions.Function0 (kotlin-stdlib) under a readable name.
package functions;

import kotlin.jvm.functions.Function0;

public interface VoidAction extends Function0<Object> {
}
