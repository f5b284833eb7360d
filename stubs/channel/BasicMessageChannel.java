// Stand-in for the Flutter embedding: io.flutter.plugin.common.BasicMessageChannel.
package channel;

import android.util.Log;

import bridge.BinaryMessenger;

import d2.b_2;
import d2.u_2;

public final class BasicMessageChannel {

    public interface Reply {
        void reply(Object reply);
    }

    private final BinaryMessenger messenger;
    private final String name;
    private final u_2 codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, u_2 codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setMessageHandler(b_2 handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, callback) -> {
            try {
                handler.r(codec.decodeMessage(message), reply -> callback.reply(codec.encodeMessage(reply)));
            } catch (RuntimeException e) {
                Log.e("BasicMessageChannel#" + name, "Failed to handle message", e);
                callback.reply(null);
            }
        });
    }
}
