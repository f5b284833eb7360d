// Stands in for androidx's ContextCompat under its short name: a = checkSelfPermission, handed on
// to the served androidx.core.content.ContextCompat.
package E;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class f_2 {

    private f_2() {
    }

    /** 0 (PERMISSION_GRANTED) when granted. */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
