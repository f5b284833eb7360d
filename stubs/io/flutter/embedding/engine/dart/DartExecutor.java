// Stand-in for the Flutter embedding: io.flutter.embedding.engine.dart.DartExecutor (the engine's
// messenger). There is no Dart VM here: the Dart end is played by a run or a test through
// setDartHandler, dispatchFromDart and sentToDart. Delivery is synchronous on the caller's thread.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DartExecutor implements BinaryMessenger {

    /** A message the platform sent to Dart. */
    public static final class Sent {
        public final String channel;
        public final ByteBuffer message;

        Sent(String channel, ByteBuffer message) {
            this.channel = channel;
            this.message = message;
        }
    }

    /** Every message the platform sent to Dart, in order. */
    public final List<Sent> sentToDart = new ArrayList<>();

    private final Map<String, BinaryMessageHandler> platformHandlers = new HashMap<>();
    private final Map<String, BinaryMessageHandler> dartHandlers = new HashMap<>();

    /** Platform to Dart. With no Dart handler on the channel the reply is null (notImplemented). */
    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        sentToDart.add(new Sent(channel, copy(message)));
        BinaryMessageHandler handler = dartHandlers.get(channel);
        if (handler == null) {
            if (callback != null) {
                callback.reply(null);
            }
            return;
        }
        handler.onMessage(copy(message), once(callback));
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            platformHandlers.remove(channel);
        } else {
            platformHandlers.put(channel, handler);
        }
    }

    public boolean hasPlatformHandler(String channel) {
        return platformHandlers.containsKey(channel);
    }

    /** The Dart side listens on a channel. */
    public void setDartHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            dartHandlers.remove(channel);
        } else {
            dartHandlers.put(channel, handler);
        }
    }

    /** Dart to platform. With no platform handler on the channel the reply is null. */
    public void dispatchFromDart(String channel, ByteBuffer message, BinaryReply reply) {
        BinaryMessageHandler handler = platformHandlers.get(channel);
        if (handler == null) {
            if (reply != null) {
                reply.reply(null);
            }
            return;
        }
        // Here a handler's exception reaches the caller and no reply is sent; Flutter's messenger
        // logs it and replies empty.
        handler.onMessage(copy(message), once(reply));
    }

    public void destroy() {
        platformHandlers.clear();
        dartHandlers.clear();
    }

    private static BinaryReply once(BinaryReply reply) {
        boolean[] done = new boolean[1];
        return message -> {
            if (done[0]) {
                throw new IllegalStateException("Reply already submitted");
            }
            done[0] = true;
            if (reply != null) {
                reply.reply(copy(message));
            }
        };
    }

    private static ByteBuffer copy(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // Copies bytes 0 to limit, whatever the position; Flutter sends the first position()
        // bytes.
        ByteBuffer source = message.duplicate();
        source.rewind();
        ByteBuffer copy = ByteBuffer.allocate(source.remaining());
        copy.put(source);
        copy.flip();
        return copy;
    }
}
