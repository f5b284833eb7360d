// Stand-in for the Flutter embedding: io.flutter.plugin.platform.PlatformViewFactory.
package io.flutter.plugin.platform;

import android.content.Context;

import d2.u_2;

public interface PlatformViewFactory {

    f_2 create(Context context, int viewId, Object args);

    u_2 getCreateArgsCodec();
}
