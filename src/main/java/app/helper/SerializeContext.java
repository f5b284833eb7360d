/*
 * Built once per fastjson call, it makes one JsonWriter over the serializer's out, so getWriter
 * returns the same wrapper throughout the call, while writeNull goes to the serializer itself.
 */
package app.helper;

import com.alibaba.fastjson.serializer.JSONSerializer;

/** One fastjson serializer call: its output writer and null handling. */
public final class SerializeContext {

    public final JSONSerializer serializer;
    public final JsonWriter writer;

    public SerializeContext(JSONSerializer serializer) {
        this.serializer = serializer;
        this.writer = new JsonWriter(serializer.out);
    }

    public JsonWriter getWriter() {
        return writer;
    }

    public void writeNull() {
        serializer.writeNull();
    }
}
