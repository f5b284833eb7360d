// Stands in for appcompat TooltipCompat's API 26 path (TooltipCompat.Api26Impl).
package androidx.appcompat.widget;

import android.view.View;

public final class TooltipCompat {
    private TooltipCompat() {}

    public static final class Api26Impl {
        private Api26Impl() {}

        public static void setTooltipText(View view, CharSequence tooltipText) {
            view.setTooltipText(tooltipText);
        }
    }
}
