// Stands in for fastjson's com.alibaba.fastjson.JSON statics under their short names:
// e = parseObject, h = toJSONString, g = toJSON; each hands on to the served class.
package C0;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializeConfig;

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

    /** toJSON: objects come back as e_2, arrays as b_2, anything else as it is. */
    public static Object g(Object value, SerializeConfig config) {
        Object o = JSON.toJSON(value, config);
        if (o instanceof JSONObject) {
            return o instanceof e_2 ? o : new e_2(((JSONObject) o).getInnerMap());
        }
        if (o instanceof JSONArray) {
            return o instanceof b_2 ? o : new b_2((JSONArray) o);
        }
        return o;
    }
}
