// Stand-in for the Flutter embedding: io.flutter.plugin.platform.PlatformViewRegistry together
// with the part of PlatformViewsController that serves the "flutter/platform_views" channel
// (create {id, viewType, params} and dispose {id}).
package io.flutter.plugin.platform;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import bridge.BinaryMessenger;

import channel.MethodCall;
import channel.MethodChannel;

import d2.n_2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PlatformViewRegistry {

    private final Activity activity;
    private final FrameLayout rootView;
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private final Map<Integer, f_2> views = new HashMap<>();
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

    private void onMethodCall(MethodCall call, n_2 result) {
        switch (call.method) {
            case "create": {
                int id = call.<Integer>argument("id");
                String viewType = call.argument("viewType");
                PlatformViewFactory factory = factories.get(viewType);
                if (factory == null) {
                    result.a("error", "Trying to create a platform view of unregistered type: " + viewType, null);
                    return;
                }
                if (views.containsKey(id)) {
                    result.a("error", "Trying to create an already created platform view, view id: " + id, null);
                    return;
                }
                byte[] params = call.argument("params");
                Object args = params == null ? null : factory.getCreateArgsCodec().decodeMessage(ByteBuffer.wrap(params));
                f_2 view = factory.create(activity, id, args);
                View shown = view.b();
                views.put(id, view);
                shownViews.put(id, shown);
                if (shown.getParent() == null) {
                    rootView.addView(shown);
                }
                result.b(id);
                return;
            }
            case "dispose": {
                Object args = call.arguments;
                int id = args instanceof Map ? call.<Integer>argument("id") : (Integer) args;
                f_2 view = views.remove(id);
                if (view == null) {
                    result.a("error", "Trying to dispose a platform view with unknown id: " + id, null);
                    return;
                }
                rootView.removeView(shownViews.remove(id));
                view.dispose();
                result.b(null);
                return;
            }
            default:
                result.c();
        }
    }

    public void disposeAll() {
        for (Integer id : new ArrayList<>(views.keySet())) {
            rootView.removeView(shownViews.remove(id));
            views.remove(id).dispose();
        }
    }
}
