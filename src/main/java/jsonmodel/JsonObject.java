/*
 * Makes nested maps read through get come back as JsonObject too. A fresh wrapper is built on
 * every read, so two reads of one key give different objects, while values that are already
 * JsonObject pass through unchanged.
 */
package jsonmodel;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/** fastjson's JSONObject whose nested objects also read back as JsonObject. */
public final class JsonObject extends JSONObject {

    public JsonObject(Map<String, Object> map) {
        super(map);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object get(Object key) {
        Object value = super.get(key);
        if (value instanceof Map && !(value instanceof JsonObject)) {
            return new JsonObject((Map<String, Object>) value);
        }
        return value;
    }
}
