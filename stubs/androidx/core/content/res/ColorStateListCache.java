// Stands in for the colour-state-list cache that androidx.core's ResourcesCompat keeps privately: the
// reused TypedValue, the lists cached by resources and theme, their lock, and the cache's key and entry.
package androidx.core.content.res;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.Objects;
import java.util.WeakHashMap;

public final class ColorStateListCache {
    public static final ThreadLocal<TypedValue> sTempTypedValue = new ThreadLocal<>();
    public static final WeakHashMap<Key, SparseArray<Entry>> sColorStateCaches = new WeakHashMap<>(0);
    public static final Object sColorStateCacheLock = new Object();

    private ColorStateListCache() {}

    public static final class Key {
        public final Resources mResources;
        public final Resources.Theme mTheme;

        public Key(Resources resources, Resources.Theme theme) {
            this.mResources = resources;
            this.mTheme = theme;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Key)) return false;
            Key other = (Key) o;
            return mResources.equals(other.mResources) && Objects.equals(mTheme, other.mTheme);
        }

        @Override
        public int hashCode() {
            return Objects.hash(mResources, mTheme);
        }
    }

    public static final class Entry {
        public final ColorStateList mValue;
        public final Configuration mConfiguration;
        public final int mThemeHash;

        public Entry(ColorStateList value, Configuration configuration, Resources.Theme theme) {
            this.mValue = value;
            this.mConfiguration = configuration;
            this.mThemeHash = theme == null ? 0 : theme.hashCode();
        }
    }
}
