// Stands in for the static ColorStateList cache of androidx.core ResourcesCompat (R8 name G.m_2).
package G;

import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class m_2 {
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();
    public static final WeakHashMap<i_2, SparseArray<h_2>> b = new WeakHashMap<>(0);
    public static final Object c = new Object();

    private m_2() {}
}
