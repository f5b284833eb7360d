// Stand-in for the Flutter embedding: io.flutter.plugin.common.StandardMethodCodec (a method call
// is value(method) + value(arguments); a reply is an envelope: 0 + value, or 1 + code + message +
// details).
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StandardMethodCodec {

    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec(StandardMessageCodec.INSTANCE);

    private final StandardMessageCodec messageCodec;

    public StandardMethodCodec(StandardMessageCodec messageCodec) {
        this.messageCodec = messageCodec;
    }

    public ByteBuffer encodeMethodCall(MethodCall call) {
        StandardMessageCodec.ExposedByteArrayOutputStream stream = new StandardMessageCodec.ExposedByteArrayOutputStream();
        messageCodec.writeValue(stream, call.method);
        messageCodec.writeValue(stream, call.arguments);
        return wrap(stream);
    }

    public MethodCall decodeMethodCall(ByteBuffer message) {
        ByteBuffer buffer = message.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        Object method = messageCodec.readValue(buffer);
        Object arguments = messageCodec.readValue(buffer);
        if (method instanceof String && !buffer.hasRemaining()) {
            return new MethodCall((String) method, arguments);
        }
        throw new IllegalArgumentException("Method call corrupted");
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        StandardMessageCodec.ExposedByteArrayOutputStream stream = new StandardMessageCodec.ExposedByteArrayOutputStream();
        stream.write(0);
        messageCodec.writeValue(stream, result);
        return wrap(stream);
    }

    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        StandardMessageCodec.ExposedByteArrayOutputStream stream = new StandardMessageCodec.ExposedByteArrayOutputStream();
        stream.write(1);
        messageCodec.writeValue(stream, code);
        messageCodec.writeValue(stream, message);
        messageCodec.writeValue(stream, details);
        return wrap(stream);
    }

    /**
     * Hands a reply to exactly one of the result's three calls: null or empty is notImplemented.
     */
    public void decodeEnvelope(ByteBuffer envelope, MethodChannel.Result result) {
        // Flutter's own decodeEnvelope takes no result: it returns the success value and throws
        // FlutterException for an error envelope, and MethodChannel is what turns a null reply
        // into notImplemented; this stub makes all three calls itself.
        if (envelope == null || !envelope.hasRemaining()) {
            result.notImplemented();
            return;
        }
        ByteBuffer buffer = envelope.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        byte flag = buffer.get();
        if (flag == 0) {
            Object value = messageCodec.readValue(buffer);
            if (!buffer.hasRemaining()) {
                result.success(value);
                return;
            }
        } else if (flag == 1) {
            Object code = messageCodec.readValue(buffer);
            Object message = messageCodec.readValue(buffer);
            Object details = messageCodec.readValue(buffer);
            if (code instanceof String && (message == null || message instanceof String) && !buffer.hasRemaining()) {
                result.error((String) code, (String) message, details);
                return;
            }
        }
        throw new IllegalArgumentException("Envelope corrupted");
    }

    private static ByteBuffer wrap(StandardMessageCodec.ExposedByteArrayOutputStream stream) {
        ByteBuffer buffer = ByteBuffer.allocate(stream.size());
        buffer.put(stream.buffer(), 0, stream.size());
        buffer.flip();
        return buffer;
    }
}
