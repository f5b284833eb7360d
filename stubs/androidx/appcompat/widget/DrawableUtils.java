// Stands in for appcompat DrawableUtils: fixDrawable and parseTintMode, package-private in appcompat.
package androidx.appcompat.widget;

import android.graphics.PorterDuff;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class DrawableUtils {
    private static final int[] EMPTY_STATE = new int[0];

    private DrawableUtils() {}

    /**
     * Appcompat also fixes API 21 vector drawables and briefly sets a checked state on an empty
     * state; this stub does neither.
     */
    public static void fixDrawable(Drawable drawable) {
        // API 29 and 30 keep a stale state on a ColorStateListDrawable until the state changes.
        if ((Build.VERSION.SDK_INT == 29 || Build.VERSION.SDK_INT == 30) && drawable instanceof ColorStateListDrawable) {
            int[] state = drawable.getState();
            drawable.setState(EMPTY_STATE);
            drawable.setState(state);
        }
    }

    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        switch (value) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return defaultMode;
        }
    }
}
