// Stand-in for the Flutter embedding: io.flutter.plugin.common.MethodChannel under its short name.
package d2;

import bridge.BinaryMessenger;

import channel.MethodChannel;

public class o_2 extends MethodChannel {

    public o_2(BinaryMessenger messenger, String name) {
        super(messenger, name);
    }

    public void a(String method, Object arguments, n_2 callback) {
        invokeMethod(method, arguments, callback);
    }

    public void b(MethodChannel.MethodCallHandler handler) {
        setMethodCallHandler(handler);
    }
}
