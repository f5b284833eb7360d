// Stand-in for the Flutter embedding: io.flutter.plugin.platform.PlatformViewFactory.
package io.flutter.plugin.platform;

import android.content.Context;

import io.flutter.plugin.common.StandardMessageCodec;

/**
 * In Flutter this is an abstract class that holds any MessageCodec, not an interface tied to
 * StandardMessageCodec.
 */
public interface PlatformViewFactory {

    PlatformView create(Context context, int viewId, Object args);

    StandardMessageCodec getCreateArgsCodec();
}
