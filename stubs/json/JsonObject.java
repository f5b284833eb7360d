// Stands in for the bridge library's JSON object: fastjson's com.alibaba.fastjson.JSONObject
// (served) with toJsonString() = toJSONString().
package json;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class JsonObject extends JSONObject {

    public JsonObject() {
        super();
    }

    public JsonObject(Map<String, Object> map) {
        super(map);
    }

    public String toJsonString() {
        return toJSONString();
    }
}
