// Stand-in for the Flutter embedding: io.flutter.plugin.common.BinaryMessenger.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {

    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    /**
     * One bridge event (jscallback.Callback.sendEvent): the payload, encoded with the standard
     * codec, is sent on a channel named after the event.
     */
    default void invoke(Object payload, String eventName) {
        // Flutter's BinaryMessenger has no such method.
        send(eventName, StandardMessageCodec.INSTANCE.encodeMessage(payload), null);
    }

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }
}
