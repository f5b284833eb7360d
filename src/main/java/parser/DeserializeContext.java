/*
 * Wraps the fastjson parser of one deserialize call and reads the next JSON object from it as a
 * JsonObject.
 */
package parser;

import com.alibaba.fastjson.parser.DefaultJSONParser;

import jsonmodel.JsonObject;

/** One fastjson deserializer call: reads the value at the parser as a JSON object. */
public final class DeserializeContext {

    public final DefaultJSONParser parser;

    public DeserializeContext(DefaultJSONParser parser) {
        this.parser = parser;
    }

    /**
     * Each call consumes parser input, so call it once per value.
     */
    public JsonObject getJsonObject() {
        return new JsonObject(parser.parseObject());
    }
}
