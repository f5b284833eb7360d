// Stands in for appcompat TooltipCompat's API 26 path (R8 name o.f1_2).
package o;

import android.view.View;

public final class f1_2 {
    private f1_2() {}

    public static void a(View view, CharSequence tooltipText) {
        view.setTooltipText(tooltipText);
    }
}
