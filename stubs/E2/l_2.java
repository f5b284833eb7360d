// Stands in for kotlin.jvm.functions.Function1 (kotlin-stdlib) with invoke(p) named j(p).
package E2;

import kotlin.jvm.functions.Function1;

public interface l_2 extends Function1<Object, Object> {

    Object j(Object p);

    @Override
    default Object invoke(Object p) {
        return j(p);
    }
}
