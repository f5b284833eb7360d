/*
 * Runs one of two page notifications, picked by index when the object is built. Index 0 takes a
 * URL string and asks the host to open it as a new page. Any other index takes a number and
 * reports it to the host as a progress fraction.
 */
package app.bridge;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CallbackFunction extends Lambda<Object> implements Function1<Object, Object> {
    public final int index;
    public final WebViewPlatformView host;

    public CallbackFunction(WebViewPlatformView webViewPlatformView, int i) {
        super(1);
        this.index = i;
        this.host = webViewPlatformView;
    }

    @Override
    public final Object invoke(Object obj) {
        // Index 0 expects a String argument and every other index expects a Number, so a
        // mismatched argument throws ClassCastException.
        switch (index) {
            case 0: {
                String next = (String) obj;
                Intrinsics.checkNotNullParameter(next, "next");
                Map map = MapsKt.mapOf(new Pair("url", next));
                this.host.notifyPage(map, "openNewPage");
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // intValue truncates before dividing, so 57.9 becomes 57 and then 0.57, and 100
                // gives 1.0.
                Double progress = ((Number) obj).intValue() / 100.0;
                Map map = MapsKt.mapOf(new Pair("progress", progress));
                this.host.notifyPage(map, "setProgress");
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
