// Stands in for appcompat ResourceManagerInternal (R8 name o.N0_2); loads through androidx.core ContextCompat, since appcompat's class needs its own resources linked.
package o;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class N0_2 {
    private static N0_2 instance;

    public static synchronized N0_2 b() {
        if (instance == null) {
            instance = new N0_2();
        }
        return instance;
    }

    public Drawable c(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
