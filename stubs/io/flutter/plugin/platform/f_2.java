// Stand-in for the Flutter embedding: io.flutter.plugin.platform.PlatformView under its short name.
package io.flutter.plugin.platform;

import android.view.View;

public interface f_2 {

    /** getView */
    View b();

    void dispose();
}
