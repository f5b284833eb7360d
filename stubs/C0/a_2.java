// Stands in for fastjson's com.alibaba.fastjson.JSON statics under their short names:
// e = parseObject, h = toJSONString; each hands on to the served class.
package C0;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public final class a_2 {

    private a_2() {
    }

    /** parseObject: null for null or empty text; throws when the text is not a JSON object. */
    public static e_2 e(String text) {
        JSONObject o = JSON.parseObject(text);
        return o == null ? null : new e_2(o.getInnerMap());
    }

    /** toJSONString */
    public static String h(Object value) {
        return JSON.toJSONString(value);
    }
}
