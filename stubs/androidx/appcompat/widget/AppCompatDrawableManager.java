// Stands in for appcompat AppCompatDrawableManager.tintDrawable, package-private in appcompat.
package androidx.appcompat.widget;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class AppCompatDrawableManager {
    private AppCompatDrawableManager() {}

    public static void tintDrawable(Drawable drawable, TintInfo tint, int[] state) {
        if (drawable instanceof LayerDrawable && drawable.isStateful()) {
            // A LayerDrawable only passes a state change on to its layers, so it is refreshed first.
            drawable.setState(new int[0]);
            drawable.setState(state);
        }
        // With a tint mode but no tint list, appcompat sets no colour filter; this stub applies a
        // transparent one.
        if (tint.mHasTintList || tint.mHasTintMode) {
            int color = tint.mHasTintList ? tint.mTintList.getColorForState(state, Color.TRANSPARENT) : Color.TRANSPARENT;
            PorterDuff.Mode mode = tint.mHasTintMode ? tint.mTintMode : PorterDuff.Mode.SRC_IN;
            drawable.setColorFilter(new PorterDuffColorFilter(color, mode));
        } else {
            drawable.clearColorFilter();
        }
    }
}
