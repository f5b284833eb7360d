// Stands in for kotlin.jvm.functions.Function2 (kotlin-stdlib) as the type of a suspend lambda taking
// (scope, continuation); not the stdlib marker interface of the same simple name.
package functions;

import kotlin.jvm.functions.Function2;

public interface SuspendFunction extends Function2<Object, Object, Object> {
}
