// Stand-in for the Flutter embedding: io.flutter.embedding.android.FlutterActivity (an activity
// that owns a FlutterEngine and shows its view).
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {

    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        // Flutter's default registers the generated plugins; this stub's registers none.
        configureFlutterEngine(flutterEngine);
        setContentView(flutterEngine.getRootView());
    }

    /** Called once from onCreate with the new engine, before the view is shown. */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onDestroy() {
        if (flutterEngine != null) {
            flutterEngine.destroy();
        }
        super.onDestroy();
    }
}
