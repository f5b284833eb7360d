// Stands in for fastjson's com.alibaba.fastjson.serializer.SerializeConfig under its short name:
// h is the served global instance.
package H0;

import com.alibaba.fastjson.serializer.SerializeConfig;

public final class L_2 {

    public static final SerializeConfig h = SerializeConfig.globalInstance;

    private L_2() {
    }
}
