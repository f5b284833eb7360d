// Stands in for kotlin.jvm.functions.Function2 (kotlin-stdlib) with invoke(p1, p2) named i(p1, p2).
package E2;

import kotlin.jvm.functions.Function2;

public interface p_2 extends Function2<Object, Object, Object> {

    Object i(Object p1, Object p2);

    @Override
    default Object invoke(Object p1, Object p2) {
        return i(p1, p2);
    }
}
