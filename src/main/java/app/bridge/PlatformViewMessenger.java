/*
 * A BinaryMessenger whose behaviour is picked by kind. In kind 9, send decodes the message with
 * StandardMessageCodec and passes it through invoke to the target's notifyPage, then answers any
 * reply callback with null. Every other kind passes send and handler setup straight to target.
 */
package app.bridge;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.nio.ByteBuffer;

/**
 * One messenger class for two jobs. Kind 0 hands everything on to the engine's messenger (target).
 * Kind 9 is a platform view's bridge-event sink (target = the WebViewPlatformView): each event
 * goes to the view's own channel through notifyPage.
 */
public final class PlatformViewMessenger implements BinaryMessenger {

    public final int kind;
    public final Object target;

    public PlatformViewMessenger(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        // Only kind 9 is handled here; any other kind casts target to BinaryMessenger, so it must
        // be one.
        if (kind == 9) {
            // The channel name is the event name; the message is its payload.
            invoke(StandardMessageCodec.INSTANCE.decodeMessage(message), channel);
            // A null reply goes out at once so the sender is not left waiting.
            if (callback != null) {
                callback.reply(null);
            }
            return;
        }
        ((BinaryMessenger) target).send(channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (kind == 9) {
            throw new UnsupportedOperationException("A bridge-event sink takes no handlers");
        }
        ((BinaryMessenger) target).setMessageHandler(channel, handler);
    }

    @Override
    public void invoke(Object payload, String eventName) {
        // Kind 9 casts target to WebViewPlatformView, so the kind and the target's type must
        // match.
        if (kind == 9) {
            ((WebViewPlatformView) target).notifyPage(payload, eventName);
            return;
        }
        // Other kinds use the interface's default invoke.
        BinaryMessenger.super.invoke(payload, eventName);
    }
}
