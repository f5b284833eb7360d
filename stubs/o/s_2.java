// Stands in for appcompat AppCompatDrawableManager.tintDrawable (R8 name o.s_2), package-private in appcompat.
package o;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class s_2 {
    private s_2() {}

    public static void e(Drawable drawable, n0.e_2 tint, int[] state) {
        if (drawable instanceof LayerDrawable && drawable.isStateful()) {
            // A LayerDrawable only passes a state change on to its layers, so it is refreshed first.
            drawable.setState(new int[0]);
            drawable.setState(state);
        }
        if (tint.d || tint.c) {
            int color = tint.d ? tint.a.getColorForState(state, Color.TRANSPARENT) : Color.TRANSPARENT;
            PorterDuff.Mode mode = tint.c ? tint.b : PorterDuff.Mode.SRC_IN;
            drawable.setColorFilter(new PorterDuffColorFilter(color, mode));
        } else {
            drawable.clearColorFilter();
        }
    }
}
