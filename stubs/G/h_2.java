// Stands in for androidx.core ResourcesCompat.ColorStateListCacheEntry (R8 name G.h_2), private in core.
package G;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class h_2 {
    public final ColorStateList a;
    public final Configuration b;
    public final int c;

    public h_2(ColorStateList value, Configuration configuration, Resources.Theme theme) {
        this.a = value;
        this.b = configuration;
        this.c = theme == null ? 0 : theme.hashCode();
    }
}
