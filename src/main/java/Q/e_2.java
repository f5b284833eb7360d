package Q;

import channel.MethodCall;
import channel.MethodChannel;

import d2.n_2;

/**
 * Method-call handler. Kind 2 serves calls from Flutter to one platform view (target = the
 * WebViewPlatformView); the view's channel carries events to Flutter only, so every call is
 * answered as not implemented.
 */
public final class e_2 implements MethodChannel.MethodCallHandler {

    public final int kind;
    public final Object target;

    public e_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onMethodCall(MethodCall call, n_2 result) {
        result.c();
    }
}
