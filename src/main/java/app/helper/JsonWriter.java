/*
 * Wraps a fastjson SerializeWriter so serializers written against SerializeContext write text,
 * single characters and name-value fields through one object; each method hands its arguments
 * straight to the wrapped writer.
 */
package app.helper;

import com.alibaba.fastjson.serializer.SerializeWriter;

import java.math.BigDecimal;

/** fastjson's SerializeWriter under the names the serializers call. */
public final class JsonWriter {

    public final SerializeWriter out;

    public JsonWriter(SerializeWriter out) {
        this.out = out;
    }

    public void write(String text) {
        out.write(text);
    }

    public void write(char c) {
        out.write(c);
    }

    /** Opens an object with the amount as its first field, "numberStripped". */
    public void writeNumber(BigDecimal value) {
        out.writeFieldValue('{', "numberStripped", value);
    }

    public void writeField(char separator, String name, String value) {
        out.writeFieldValue(separator, name, value);
    }
}
