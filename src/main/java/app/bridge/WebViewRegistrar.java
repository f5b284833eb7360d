package app.bridge;

import com.velraro.moyujiaoluo.MainActivity;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;

import kotlin.jvm.internal.Intrinsics;

/**
 * 持有平台视图所需的 activity、messenger 与 StandardMessageCodec 单例。
 */
public final class WebViewRegistrar implements io.flutter.plugin.platform.PlatformViewFactory {

    /**
     * codec always holds the shared StandardMessageCodec.INSTANCE; only activity and messenger differ per
     * registrar.
     */
    public final StandardMessageCodec codec;
    public final MainActivity activity;
    public final PlatformViewMessenger messenger;

    public WebViewRegistrar(MainActivity activity, PlatformViewMessenger messenger) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(messenger, "messenger");
        this.codec = StandardMessageCodec.INSTANCE;
        this.activity = activity;
        this.messenger = messenger;
    }

    /**
     * A view per Flutter view id; its channel ends with that id. args are the decoded creation
     * params (assetPath, htmlContent, baseUrl, url).
     */
    @Override
    public PlatformView create(android.content.Context context, int viewId, Object args) {
        return new WebViewPlatformView(activity, args instanceof java.util.Map ? (java.util.Map) args : null, messenger, String.valueOf(viewId));
    }

    @Override
    public StandardMessageCodec getCreateArgsCodec() {
        return codec;
    }
}
