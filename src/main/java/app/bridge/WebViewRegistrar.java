package app.bridge;

import com.velraro.moyujiaoluo.MainActivity;

import d2.u_2;

/**
 * 持有平台视图所需的 activity、messenger 与 d2.u_2 单例。
 */
public final class WebViewRegistrar {

    /**
     * codec always holds the shared d2.u_2.a instance; only activity and messenger differ per
     * registrar.
     */
    public final u_2 codec;
    public final MainActivity activity;
    public final C.b_2 messenger;

    public WebViewRegistrar(MainActivity activity, C.b_2 messenger) {
        F2.i_2.e(activity, "activity");
        F2.i_2.e(messenger, "messenger");
        this.codec = u_2.a;
        this.activity = activity;
        this.messenger = messenger;
    }
}
