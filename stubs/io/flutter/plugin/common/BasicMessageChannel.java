// Stand-in for the Flutter embedding: io.flutter.plugin.common.BasicMessageChannel.
package io.flutter.plugin.common;

import android.util.Log;

public final class BasicMessageChannel {

    public interface MessageHandler {
        void onMessage(Object message, Reply reply);
    }

    public interface Reply {
        void reply(Object reply);
    }

    private final BinaryMessenger messenger;
    private final String name;
    private final StandardMessageCodec codec;

    /**
     * Flutter takes any MessageCodec here; this stub takes only StandardMessageCodec.
     */
    public BasicMessageChannel(BinaryMessenger messenger, String name, StandardMessageCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setMessageHandler(MessageHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, callback) -> {
            try {
                handler.onMessage(codec.decodeMessage(message), reply -> callback.reply(codec.encodeMessage(reply)));
            } catch (RuntimeException e) {
                Log.e("BasicMessageChannel#" + name, "Failed to handle message", e);
                callback.reply(null);
            }
        });
    }
}
