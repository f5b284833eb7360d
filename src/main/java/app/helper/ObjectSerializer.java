/*
 * fastjson calls the inherited write with its JSONSerializer; the default method wraps that
 * serializer in a new SerializeContext and hands the call on to the context-taking write that
 * implementers supply.
 */
package app.helper;

import com.alibaba.fastjson.serializer.JSONSerializer;

import java.io.IOException;
import java.lang.reflect.Type;

/** fastjson's ObjectSerializer, written against SerializeContext. */
public interface ObjectSerializer extends com.alibaba.fastjson.serializer.ObjectSerializer {

    void write(SerializeContext context, Object value, Object fieldName, Type fieldType, int features);

    @Override
    default void write(JSONSerializer serializer, Object value, Object fieldName, Type fieldType, int features)
            throws IOException {
        write(new SerializeContext(serializer), value, fieldName, fieldType, features);
    }
}
