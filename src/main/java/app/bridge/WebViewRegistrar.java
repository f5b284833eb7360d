package app.bridge;

import com.velraro.moyujiaoluo.MainActivity;

import d2.u_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * 持有平台视图所需的 activity、messenger 与 d2.u_2 单例。
 */
public final class WebViewRegistrar implements io.flutter.plugin.platform.PlatformViewFactory {

    /**
     * codec always holds the shared d2.u_2.a instance; only activity and messenger differ per
     * registrar.
     */
    public final u_2 codec;
    public final MainActivity activity;
    public final C.b_2 messenger;

    public WebViewRegistrar(MainActivity activity, C.b_2 messenger) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(messenger, "messenger");
        this.codec = u_2.a;
        this.activity = activity;
        this.messenger = messenger;
    }

    /**
     * A view per Flutter view id; its channel ends with that id. args are the decoded creation
     * params (assetPath, htmlContent, baseUrl, url).
     */
    @Override
    public io.flutter.plugin.platform.f_2 create(android.content.Context context, int viewId, Object args) {
        return new WebViewPlatformView(activity, args instanceof java.util.Map ? (java.util.Map) args : null, messenger, String.valueOf(viewId));
    }

    @Override
    public u_2 getCreateArgsCodec() {
        return codec;
    }
}
