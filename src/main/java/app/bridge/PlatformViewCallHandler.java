/*
 * A MethodCallHandler that answers every call with notImplemented, so on the Dart side each invoke
 * fails with a MissingPluginException instead of waiting for a reply.
 */
package app.bridge;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Method-call handler. Kind 2 serves calls from Flutter to one platform view (target = the
 * WebViewPlatformView); the view's channel carries events to Flutter only, so every call is
 * answered as not implemented.
 */
public final class PlatformViewCallHandler implements MethodChannel.MethodCallHandler {

    public final int kind;
    public final Object target;

    public PlatformViewCallHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Every call is answered at once, whatever the method or arguments.
        result.notImplemented();
    }
}
