// Stands in for kotlin.jvm.functions.Function1 (kotlin-stdlib) under a readable name.
package functions;

import kotlin.jvm.functions.Function1;

public interface StringCallback extends Function1<Object, Object> {
}
