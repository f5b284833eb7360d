package app.bridge;

import java.util.Map;

import E2.l_2;
import F2.j_2;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class CallbackFunction extends j_2 implements l_2 {
    public final int index;
    public final WebViewPlatformView host;

    public CallbackFunction(WebViewPlatformView webViewPlatformView, int i) {
        super(1);
        this.index = i;
        this.host = webViewPlatformView;
    }

    @Override
    public final Object j(Object obj) {
        switch (index) {
            case 0: {
                String next = (String) obj;
                F2.i_2.e(next, "next");
                Map map = MapsKt.mapOf(new Pair("url", next));
                this.host.notifyPage(map, "openNewPage");
                return u2.i_2.a;
            }
            default: {
                Double progress = ((Number) obj).intValue() / 100.0;
                Map map = MapsKt.mapOf(new Pair("progress", progress));
                this.host.notifyPage(map, "setProgress");
                return u2.i_2.a;
            }
        }
    }
}
