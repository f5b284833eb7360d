// Stand-in for the Flutter embedding: io.flutter.embedding.engine.FlutterEngine (its messenger,
// its platform-view registry and the view the activity shows).
package io.flutter.embedding.engine;

import android.app.Activity;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.platform.PlatformViewRegistry;

public class FlutterEngine {

    private final DartExecutor dartExecutor = new DartExecutor();
    private final FrameLayout rootView;
    private final PlatformViewRegistry platformViewRegistry;

    public FlutterEngine(Activity activity) {
        this.rootView = new FrameLayout(activity);
        this.platformViewRegistry = new PlatformViewRegistry(activity, dartExecutor, rootView);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PlatformViewRegistry getPlatformViewRegistry() {
        return platformViewRegistry;
    }

    /**
     * Flutter's engine has no such view; there the activity builds a FlutterView and attaches it.
     */
    public FrameLayout getRootView() {
        return rootView;
    }

    /** Disposes every platform view and drops every handler. */
    public void destroy() {
        platformViewRegistry.disposeAll();
        dartExecutor.destroy();
    }
}
