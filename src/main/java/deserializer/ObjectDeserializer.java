/*
 * Lets a deserializer be written against DeserializeContext. fastjson's deserialze wraps its
 * parser in a new DeserializeContext and delegates to deserialize, and the fast-match token is
 * whatever getFeatures returns.
 */
package deserializer;

import com.alibaba.fastjson.parser.DefaultJSONParser;

import parser.DeserializeContext;

import java.lang.reflect.Type;

/** fastjson's ObjectDeserializer, written against DeserializeContext. */
public interface ObjectDeserializer extends com.alibaba.fastjson.parser.deserializer.ObjectDeserializer {

    Object deserialize(DeserializeContext context, Type targetType, Object fieldName);

    int getFeatures();

    @Override
    @SuppressWarnings("unchecked")
    default <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        return (T) deserialize(new DeserializeContext(parser), type, fieldName);
    }

    @Override
    default int getFastMatchToken() {
        return getFeatures();
    }
}
