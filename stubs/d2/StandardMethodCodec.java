// Stand-in for the Flutter embedding: io.flutter.plugin.common.StandardMethodCodec (a method call
// is value(method) + value(arguments); a reply is an envelope: 0 + value, or 1 + code + message +
// details).
package d2;

import channel.MethodCall;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StandardMethodCodec {

    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec(u_2.a);

    private final u_2 messageCodec;

    public StandardMethodCodec(u_2 messageCodec) {
        this.messageCodec = messageCodec;
    }

    public ByteBuffer encodeMethodCall(MethodCall call) {
        t_2 stream = new t_2();
        messageCodec.k(stream, call.method);
        messageCodec.k(stream, call.arguments);
        return wrap(stream);
    }

    public MethodCall decodeMethodCall(ByteBuffer message) {
        ByteBuffer buffer = message.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        Object method = messageCodec.e(buffer);
        Object arguments = messageCodec.e(buffer);
        if (method instanceof String && !buffer.hasRemaining()) {
            return new MethodCall((String) method, arguments);
        }
        throw new IllegalArgumentException("Method call corrupted");
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        t_2 stream = new t_2();
        stream.write(0);
        messageCodec.k(stream, result);
        return wrap(stream);
    }

    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        t_2 stream = new t_2();
        stream.write(1);
        messageCodec.k(stream, code);
        messageCodec.k(stream, message);
        messageCodec.k(stream, details);
        return wrap(stream);
    }

    /**
     * Hands a reply to exactly one of the result's three calls: null or empty is notImplemented.
     */
    public void decodeEnvelope(ByteBuffer envelope, n_2 result) {
        if (envelope == null || !envelope.hasRemaining()) {
            result.c();
            return;
        }
        ByteBuffer buffer = envelope.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        byte flag = buffer.get();
        if (flag == 0) {
            Object value = messageCodec.e(buffer);
            if (!buffer.hasRemaining()) {
                result.b(value);
                return;
            }
        } else if (flag == 1) {
            Object code = messageCodec.e(buffer);
            Object message = messageCodec.e(buffer);
            Object details = messageCodec.e(buffer);
            if (code instanceof String && (message == null || message instanceof String) && !buffer.hasRemaining()) {
                result.a((String) code, (String) message, details);
                return;
            }
        }
        throw new IllegalArgumentException("Envelope corrupted");
    }

    private static ByteBuffer wrap(t_2 stream) {
        ByteBuffer buffer = ByteBuffer.allocate(stream.size());
        buffer.put(stream.buffer(), 0, stream.size());
        buffer.flip();
        return buffer;
    }
}
