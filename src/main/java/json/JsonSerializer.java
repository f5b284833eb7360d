/*
 * Serializer for values that already hold JSON text: write casts the value to Json and passes its
 * value() string to the context writer, ignoring field name, type and features.
 */
package json;

import app.helper.ObjectSerializer;
import app.helper.SerializeContext;

import java.lang.reflect.Type;

import springfox.documentation.spring.web.json.Json;

public final class JsonSerializer implements ObjectSerializer {
    public static final JsonSerializer instance = new JsonSerializer();

    @Override
    public void write(SerializeContext context, Object value, Object fieldName, Type fieldType, int features) {
        context.getWriter().write(((Json) value).value());
    }
}
