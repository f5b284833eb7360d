// Stands in for the bridge library's JSON parser: hands on to fastjson's JSON.parseObject (served).
package json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public final class JsonParser {

    private JsonParser() {
    }

    /** Null for null or empty text; throws when the text is not a JSON object. */
    public static JsonObject parseObject(String text) {
        JSONObject o = JSON.parseObject(text);
        return o == null ? null : new JsonObject(o.getInnerMap());
    }
}
