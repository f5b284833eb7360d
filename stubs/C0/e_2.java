// Stands in for fastjson's com.alibaba.fastjson.JSONObject under its short name: a thin subclass
// of the served class; nested objects and arrays come back as views on the same maps and lists.
package C0;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class e_2 extends JSONObject {

    /** The backing map (getInnerMap). */
    public final Map<String, Object> m;

    public e_2() {
        this(new LinkedHashMap<String, Object>());
    }

    public e_2(Map<String, Object> map) {
        super(map);
        this.m = map;
    }

    /** getString */
    public String l(String key) {
        return getString(key);
    }

    /** getJSONObject */
    public e_2 k(String key) {
        JSONObject o = getJSONObject(key);
        return o == null ? null : (o instanceof e_2 ? (e_2) o : new e_2(o.getInnerMap()));
    }

    /** getJSONArray */
    public b_2 j(String key) {
        JSONArray a = getJSONArray(key);
        return a == null ? null : (a instanceof b_2 ? (b_2) a : new b_2(a));
    }

    /** fluentPut, value first */
    public e_2 m(Object value, String key) {
        put(key, value);
        return this;
    }
}
