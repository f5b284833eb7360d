// Stand-in for the Flutter embedding: io.flutter.plugin.common.MethodChannel.
package channel;

import android.util.Log;

import bridge.BinaryMessenger;

import d2.StandardMethodCodec;
import d2.n_2;

public class MethodChannel {

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, n_2 result);
    }

    private final BinaryMessenger messenger;
    private final String name;
    private final StandardMethodCodec codec = StandardMethodCodec.INSTANCE;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments, n_2 callback) {
        messenger.send(name, codec.encodeMethodCall(new MethodCall(method, arguments)),
                callback == null ? null : reply -> {
                    try {
                        codec.decodeEnvelope(reply, callback);
                    } catch (RuntimeException e) {
                        Log.e("MethodChannel#" + name, "Failed to handle method call result", e);
                    }
                });
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            MethodCall call = codec.decodeMethodCall(message);
            try {
                handler.onMethodCall(call, new n_2() {
                    @Override
                    public void a(String code, String errorMessage, Object details) {
                        reply.reply(codec.encodeErrorEnvelope(code, errorMessage, details));
                    }

                    @Override
                    public void b(Object result) {
                        reply.reply(codec.encodeSuccessEnvelope(result));
                    }

                    @Override
                    public void c() {
                        reply.reply(null);
                    }
                });
            } catch (RuntimeException e) {
                Log.e("MethodChannel#" + name, "Failed to handle method call", e);
                reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), Log.getStackTraceString(e)));
            }
        });
    }
}
