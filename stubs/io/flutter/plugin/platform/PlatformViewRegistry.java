// Stand-in for the Flutter embedding: io.flutter.plugin.platform.PlatformViewRegistry together
// with the part of PlatformViewsController that serves the "flutter/platform_views" channel
// (create {id, viewType, params} and dispose {id}).
package io.flutter.plugin.platform;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PlatformViewRegistry {

    private final Activity activity;
    private final FrameLayout rootView;
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private final Map<Integer, PlatformView> views = new HashMap<>();
    private final Map<Integer, View> shownViews = new HashMap<>();

    public PlatformViewRegistry(Activity activity, BinaryMessenger messenger, FrameLayout rootView) {
        this.activity = activity;
        this.rootView = rootView;
        new MethodChannel(messenger, "flutter/platform_views").setMethodCallHandler(this::onMethodCall);
    }

    public boolean registerViewFactory(String viewType, PlatformViewFactory factory) {
        if (factories.containsKey(viewType)) {
            return false;
        }
        factories.put(viewType, factory);
        return true;
    }

    private void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "create": {
                int id = call.<Integer>argument("id");
                String viewType = call.argument("viewType");
                PlatformViewFactory factory = factories.get(viewType);
                if (factory == null) {
                    result.error("error", "Trying to create a platform view of unregistered type: " + viewType, null);
                    return;
                }
                if (views.containsKey(id)) {
                    result.error("error", "Trying to create an already created platform view, view id: " + id, null);
                    return;
                }
                byte[] params = call.argument("params");
                Object args = params == null ? null : factory.getCreateArgsCodec().decodeMessage(ByteBuffer.wrap(params));
                PlatformView view = factory.create(activity, id, args);
                View shown = view.getView();
                views.put(id, view);
                shownViews.put(id, shown);
                if (shown.getParent() == null) {
                    // Flutter places a platform view through its own compositing layers; this stub
                    // only adds it to rootView when it has no parent, and ignores any size or
                    // direction in the create call.
                    rootView.addView(shown);
                }
                result.success(id);
                return;
            }
            case "dispose": {
                Object args = call.arguments;
                int id = args instanceof Map ? call.<Integer>argument("id") : (Integer) args;
                PlatformView view = views.remove(id);
                if (view == null) {
                    result.error("error", "Trying to dispose a platform view with unknown id: " + id, null);
                    return;
                }
                rootView.removeView(shownViews.remove(id));
                view.dispose();
                result.success(null);
                return;
            }
            default:
                result.notImplemented();
        }
    }

    public void disposeAll() {
        for (Integer id : new ArrayList<>(views.keySet())) {
            rootView.removeView(shownViews.remove(id));
            views.remove(id).dispose();
        }
    }
}
