// Stands in for fastjson's com.alibaba.fastjson.util.TypeUtils under its short name:
// g = castToBoolean, handed on to the served class.
package K0;

import com.alibaba.fastjson.util.TypeUtils;

public final class p_2 {

    private p_2() {
    }

    /** true, "true" and 1 give TRUE. */
    public static Boolean g(Object value) {
        return TypeUtils.castToBoolean(value);
    }
}
